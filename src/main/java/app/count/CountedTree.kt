/*
 * Exposes a tree's elements as a sequence, with a default count that walks it.
 */
package app.count

interface CountedTree<T> {

    val root: Sequence<T>

    /**
     * Counting iterates the whole sequence on each access, so it costs time proportional to the
     * number of elements.
     */
    val count: Int
        get() = root.count()
}
