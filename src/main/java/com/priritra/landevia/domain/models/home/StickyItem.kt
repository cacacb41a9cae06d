package com.priritra.landevia.domain.models.home

/**
 * An item of a [LayoutAdapter] that can be pinned at the top of the list,
 * see [LayoutAdapter.isStickyHeader].
 */
interface StickyItem {
    /**
     * Queried per adapter position; false keeps the item scrolling normally.
     */
    val isSticky: Boolean
}
