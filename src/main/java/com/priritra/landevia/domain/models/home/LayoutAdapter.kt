package com.priritra.landevia.domain.models.home

import com.priritra.landevia.domain.models.WidgetViewModel
import com.jay.widget.a_2
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/**
 * A [GroupAdapter] showing the given [WidgetViewModel]s.
 */
class LayoutAdapter: GroupAdapter<GroupieViewHolder>(), a_2 {
    /**
     * Replaced wholesale by applyContent; setting it directly does not rebuild the adapter's
     * groups.
     */
    var content: List<WidgetViewModel> = emptyList()

    fun applyContent(update: List<WidgetViewModel>) {
        // The same list instance skips the rebuild; any other list clears and re-adds every item
        // without diffing.
        if (content === update) return
        content = update
        clear()
        addAll(update.toList())
    }

    override fun isStickyHeader(position: Int): Boolean {
        val groupItem = getItem(position)
        // Only items implementing StickyItem and reporting sticky are pinned.
        return groupItem is StickyItem && groupItem.isSticky
    }
}
