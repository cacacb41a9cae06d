/*
 * Builds a holder with the first factory whose viewType matches. Earlier factories win on
 * duplicates, and an unmatched type throws IllegalArgumentException.
 */
package ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolderResolver(private val factories: List<ListEntry.ViewHolderFactory>) {

    fun createViewHolder(viewType: Int, rootView: View): RecyclerView.ViewHolder {
        return factories.firstOrNull {
            it.viewType == viewType
        }?.createViewHolder(rootView) ?: throw IllegalArgumentException("No viewHolder available to produce viewType: %s".format(viewType))
    }
}
