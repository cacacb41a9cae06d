package app.view.traversal

import android.view.View
import android.view.ViewGroup

/**
 * Sequence of all children of this [ViewGroup].
 *
 * @see childIterator
 * @see ViewGroup.getChildAt
 * @see ViewGroup.getChildCount
 */
val ViewGroup.childViews get() = Sequence { childIterator(this) }

/**
 * Sequence for iterating over all views contained in this [ViewGroup], including nested [ViewGroup]s.
 *
 * The iterator is non-smart: i.e. it would still iterate over further descendants even if a [ViewGroup] is removed from
 * the hierarchy upon encountering it.
 *
 * The iterator is a depth first tree iterator.
 *
 * @see TreeIterator
 */
val ViewGroup.descendantViews
    get() = Sequence {
        // Leaf views and empty groups yield null or an empty iterator, so the traversal does not
        // descend into them.
        TreeIterator(childViews.iterator()) { (it as? ViewGroup)?.childViews?.iterator() }
    }

/**
 * Create an iterator over all children of a [ViewGroup].
 *
 * The returned iterator supports [MutableIterator.remove], which simply calls [ViewGroup.removeViewAt].
 *
 * @see ViewGroup.getChildCount
 * @see ViewGroup.getChildAt
 * @see ViewGroup.removeViewAt
 */
fun childIterator(viewGroup: ViewGroup): MutableIterator<View> {
    return ViewChildIterator(viewGroup)
}

private class ViewChildIterator(
    private val group: ViewGroup,
) : MutableIterator<View> {

    /**
     * Index of the next child. remove moves it back, so the child that shifts down into the
     * removed slot is not skipped. For example, after next() returns child 2, index is 3. remove
     * deletes child 2 and sets index to 2, which now holds the former child 3.
     */
    private var index = 0

    override fun next(): View {
        // getChildAt returns null for an out-of-range index. The index still advances when this
        // throws.
        return group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    /**
     * childCount is read on every call, so children added or removed during iteration are seen.
     */
    override fun hasNext() = index < group.childCount

    /**
     * Removes the last returned result via [next] from the [ViewGroup].
     *
     * Further calls to this function -- even without calls to [hasNext] or [next] -- is undefined behaviour.
     *
     * @see ViewGroup.removeViewAt
     * @see index
     */
    override fun remove() = group.removeViewAt(--index)
}
