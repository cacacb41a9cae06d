/*
 * Declares a two-method object pool: release takes an instance and reports a Boolean, and acquire
 * may return null.
 */
package collections

interface Pool<T : Any> {
    fun release(instance: T): Boolean
    fun acquire(): T?
}
