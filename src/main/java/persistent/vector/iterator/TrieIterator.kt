/*
 * Walks the leaves of a trie with 32-slot nodes, keeping one node per level in path. The last
 * entry is the current leaf, and each level consumes five bits of the index. Moving across a leaf
 * boundary refills only the levels below the deepest index segment that changed.
 */
package persistent.vector.iterator

import java.util.NoSuchElementException

internal class TrieIterator<out E>(
    root: Array<Any?>,
    index: Int,
    size: Int,
    private var height: Int
) : BaseVectorIterator<E>(index, size) {

    private var path = arrayOfNulls<Any?>(height)
    /**
     * True when index equals size; path then still holds the last element's leaf, so previous()
     * reads it without moving.
     */
    private var atLeafBoundary: Boolean

    init {
        val leafEnd = index == size
        atLeafBoundary = leafEnd
        path[0] = root
        // index == size has no leaf of its own, so the path is filled for index - 1, the last
        // element.
        fillPath(if (leafEnd) index - 1 else index, 1)
    }

    private fun currentElement(): E {
        // The low five bits select a slot in the leaf, for example index 37 gives slot 5.
        val elementIndex = index and 0x1f
        @Suppress("unchecked_cast")
        return (path[height - 1] as Array<E>)[elementIndex]
    }

    private fun fillPath(index: Int, startLevel: Int) {
        var indexShift = (height - startLevel) * 5
        for (level in startLevel until height) {
            val parent = path[level - 1] as Array<Any?>
            val childIndex = indexSegment(index, indexShift)
            path[level] = parent[childIndex]
            indexShift -= 5
        }
    }

    // refills the path below the deepest level whose index segment no longer equals setIndex
    private fun moveToNextLeaf(setIndex: Int) {
        var indexShift = 0
        // After next() moves from 31 to 32, segment 0 is 0 and segment 1 is 1, so indexShift
        // becomes 5 and only the leaf level is refilled.
        while (indexSegment(index, indexShift) == setIndex) {
            indexShift += 5
        }
        if (indexShift > 0) {
            val startLevel = height - 1 - indexShift / 5
            fillPath(index, startLevel + 1)
        }
    }

    fun reset(root: Array<Any?>, index: Int, size: Int, height: Int) {
        this.index = index
        this.size = size
        this.height = height
        // The path array is only reallocated when the new height exceeds it, so a shorter trie
        // reuses the longer array.
        if (path.size < height) path = arrayOfNulls(height)

        path[0] = root
        val leafEnd = index == size
        atLeafBoundary = leafEnd
        fillPath(if (leafEnd) index - 1 else index, 1)
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()

        val result = currentElement()
        index++
        when {
            index == size -> atLeafBoundary = true
            else -> moveToNextLeaf(setIndex = 0)
        }

        return result
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()

        index--
        return if (atLeafBoundary) {
            atLeafBoundary = false
            currentElement()
        } else {
            // Stepping back from 32 to 31 gives segment 0 of 31, which matches 0x1f, so the leaf
            // before it is loaded.
            moveToNextLeaf(setIndex = 0x1f)
            currentElement()
        }
    }
}
