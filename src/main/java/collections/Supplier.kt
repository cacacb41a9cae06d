/*
 * Contract for a source that returns a value of type T on each get call.
 */
package collections

interface Supplier<T> {
    fun get(): T
}
