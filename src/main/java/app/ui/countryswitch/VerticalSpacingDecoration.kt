/*
 * Item decoration that adds a fixed bottom gap under each list item and paints each item view
 * white whenever its offsets are measured.
 */
package app.ui.countryswitch

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalSpacingDecoration(private val verticalOffset: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = verticalOffset
        view.setBackgroundColor(view.resources.getColor(android.R.color.white))
    }
}
