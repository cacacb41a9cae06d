/*
 * Reads a persistent vector's elements forward or backward, walking the trie first and then the
 * tail array. The trie iterator's size marks where the tail begins.
 */
package persistent.vector.iterator

internal class PersistentVectorIterator<out T>(
    root: Array<Any?>,
    private val tail: Array<T>,
    index: Int,
    size: Int,
    trieHeight: Int
) : BaseVectorIterator<T>(index, size) {
    private val trieIterator: TrieIterator<T>

    init {
        val trieSize = trieSize(size)
        // A start index inside the tail clamps the trie iterator to its end.
        val trieIndex = index.coerceAtMost(trieSize)
        trieIterator = TrieIterator(root, trieIndex, trieSize, trieHeight)
    }

    override fun next(): T {
        ensureHasNext()
        return if (trieIterator.hasNext()) {
            index++
            trieIterator.next()
        } else {
            // With a trie size of 64 and index 66, this reads tail[2].
            tail[index++ - trieIterator.size]
        }
    }

    override fun previous(): T {
        ensureHasPrevious()
        return if (index > trieIterator.size) tail[--index - trieIterator.size]
        else {
            index--
            trieIterator.previous()
        }
    }
}
