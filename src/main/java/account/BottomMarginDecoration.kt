/*
 * Adds a bottom gap, as a RecyclerView item decoration, under account entries that ask for one.
 */
package account

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.account.adapter.AccountEntryViewHolder

/**
 * Adds a bottom margin to account entries whose properties ask for one.
 */
class BottomMarginDecoration(private val verticalOffset: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val vh = parent.getChildViewHolder(view)
        // Only an AccountEntryViewHolder with non-null properties and hasBottomMargin gets
        // verticalOffset as its bottom. Other items keep the zero offsets that super sets.
        if(vh is AccountEntryViewHolder) {
            vh.entryProperties?.let { properties ->
                if (properties.hasBottomMargin) outRect.bottom = verticalOffset
            }
        }
    }
}
