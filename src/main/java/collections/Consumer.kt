/*
 * Contract for a callback that takes one value of type T and returns nothing.
 */
package collections

interface Consumer<T> {
    fun accept(value: T)
}
