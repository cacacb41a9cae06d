/*
 * Iterates and edits a PersistentVectorBuilder in place. Elements are read through a TrieIterator
 * over the builder's trie, with the tail array covering indices past the trie. Each mutation goes
 * through the builder, then resyncs the size, modCount and trie iterator. A builder change made
 * outside this iterator is detected through modCount and fails with
 * ConcurrentModificationException.
 */
package persistent.vector.iterator

import java.util.ConcurrentModificationException

internal class BuilderListIterator<E>(
    private val builder: PersistentVectorBuilder<E>,
    index: Int
) : BaseVectorIterator<E>(index, builder.size), MutableListIterator<E> {
    private var trieIterator: TrieIterator<E>? = null
    private var modCount: Int = builder.modCount
    /**
     * -1 means no element is available for remove or set; it is reset after add and remove.
     */
    private var lastIndex: Int = -1

    init {
        syncTrieIterator()
    }

    private fun checkForComodification() {
        if (modCount != builder.modCount) {
            throw ConcurrentModificationException()
        }
    }

    private fun checkLastIndexSet() {
        if (lastIndex == -1) {
            throw IllegalStateException()
        }
    }

    private fun resetAfterModification() {
        size = builder.size
        modCount = builder.modCount
        lastIndex = -1
        syncTrieIterator()
    }

    private fun syncTrieIterator() {
        val root = builder.root
        if (root == null) trieIterator = null
        else {
            val rootSize = trieSize(builder.size)
            // An index past the trie is clamped to the trie size, which leaves the trie iterator
            // exhausted so reads fall through to the tail.
            val trieIndex = this.index.coerceAtMost(rootSize)
            // each trie level consumes 5 bits of the index
            val rootHeight = builder.rootShift / 5 + 1
            // An existing trie iterator is reset instead of reallocated.
            trieIterator.let { trieIterator ->
                if (trieIterator == null) this.trieIterator = TrieIterator(root, trieIndex, rootSize, rootHeight)
                else trieIterator.reset(root, trieIndex, rootSize, rootHeight)
            }
        }
    }

    override fun add(element: E) {
        checkForComodification()
        builder.add(index, element)
        // The cursor moves past the inserted element, so the next call to next() returns the
        // element that followed it.
        index++
        resetAfterModification()
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): E {
        checkForComodification()
        ensureHasNext()
        lastIndex = index
        return trieIterator.let {
            if (it == null) builder.tail[index++] as E
            else if (it.hasNext()) {
                index++
                it.next()
            } else builder.tail[index++ - it.size] as E
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun previous(): E {
        checkForComodification()
        ensureHasPrevious()
        lastIndex = index - 1
        return trieIterator.let {
            if (it == null) builder.tail[--index] as E
            else if (index > it.size) builder.tail[--index - it.size] as E
            else {
                index--
                it.previous()
            }
        }
    }

    override fun remove() {
        checkForComodification()
        checkLastIndexSet()
        builder.removeAt(lastIndex)
        // After next(), lastIndex is index - 1, so the cursor steps back onto the removed slot;
        // after previous(), lastIndex equals index and the cursor stays put.
        if (lastIndex < index) index = lastIndex
        resetAfterModification()
    }

    override fun set(element: E) {
        checkForComodification()
        checkLastIndexSet()
        builder.set(lastIndex, element)
        // set leaves the size unchanged and keeps lastIndex, so repeated set calls are allowed;
        // only modCount and the trie path are refreshed.
        modCount = builder.modCount
        syncTrieIterator()
    }
}
