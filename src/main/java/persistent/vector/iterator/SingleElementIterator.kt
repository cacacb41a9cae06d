/*
 * Iterates a one-element list, returning the same element from either direction while moving the
 * index.
 */
package persistent.vector.iterator

internal class SingleElementIterator<E>(private val element: E, index: Int) : BaseVectorIterator<E>(index, 1) {
    override fun next(): E {
        ensureHasNext()
        index++
        return element
    }

    override fun previous(): E {
        ensureHasPrevious()
        index--
        return element
    }
}
