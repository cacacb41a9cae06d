/*
 * Fixed-capacity array stack of reusable objects: release pushes onto the top and acquire pops the
 * most recently released one, last in, first out.
 */
package collections

open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {
    private var size = 0
    private val pool: Array<Any?>

    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls(maxPoolSize)
    }

    private fun contains(instance: T): Boolean {
        for (i in 0 until size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }

    override fun release(instance: T): Boolean {
        // Compares by identity across the filled slots only, so releasing the same object twice
        // throws instead of pooling it twice.
        if (contains(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        // When the pool is full, for example capacity 2 already holding 2, the instance is not
        // kept and false is returned.
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }

    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = pool[lastPooledIndex] as T
            // Nulling the slot stops the pool from keeping a reference to the object it has just
            // handed out.
            pool[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }
}
