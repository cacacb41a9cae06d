package app.view.traversal

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

/**
 * Returns this view followed, if this is a [ViewGroup], by all of its descendants.
 *
 * @see ViewGroup.descendantViews
 * @see ViewGroup.getChildCount
 * @see ViewGroup.getChildAt
 *
 * @see TreeIterator
 */
fun View.allViews() = sequence {
    // The receiver comes first, even when it is not a ViewGroup.
    yield(this@allViews)
    if (this@allViews is ViewGroup) yieldAll(this@allViews.descendantViews)
}

/**
 * Excludes this view and ends at the first null parent.
 */
fun View.ancestors(): Sequence<ViewParent> = generateSequence(parent) {
    it.parent
}
