package app.view.traversal

/**
 * An iterator that enumerates all values in a tree.
 *
 * Note that modifications to the tree (such as adding children) while the iterator is valid
 * produce **undefined behaviour**.
 *
 * @param rootIterator iterator of the root element.
 * @param getChildIterator extracts an `Iterator<T>` of child elements from an element. If the element is a "leaf" of the
 *     tree, it should return `null` or an empty iterator.
 */
class TreeIterator<T>(
    rootIterator: Iterator<T>,
    private val getChildIterator: (T) -> Iterator<T>?,
) : Iterator<T> {

    /**
     * Each entry is a parent iterator, already advanced past the element whose children are being
     * visited.
     */
    private val stack = mutableListOf<Iterator<T>>()
    private var current: Iterator<T> = rootIterator

    /**
     * Descends into the children of [element] if it has any, otherwise climbs back up to the
     * nearest pending iterator that still has elements.
     */
    private fun skip(element: T) {
        val childIterator = getChildIterator(element)
        if (childIterator != null && childIterator.hasNext()) {
            // The parent is pushed even if it is exhausted; the climb loop below pops past it
            // later.
            stack += current
            current = childIterator
        } else {
            // Pops exhausted iterators so that hasNext only needs to check current. It stops at
            // the root once the whole tree is done.
            while (!current.hasNext() && stack.isNotEmpty()) {
                current = stack.last()
                stack.removeLast()
            }
        }
    }

    override fun hasNext(): Boolean {
        return current.hasNext()
    }

    override fun next(): T {
        return current.next()
            .also {
                // Runs after the element is taken, so its children are visited next (depth first,
                // parent before children).
                skip(it)
            }
    }
}
