/*
 * Contract for list rows, where an entry, its Binder and its ViewHolderFactory each carry a
 * viewType. Matching values link them inside ListEntryAdapter.
 */
package ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import viewtype.ViewTyped

interface ListEntry : ViewTyped {

    interface Binder : ViewTyped {
        fun bind(viewHolder: RecyclerView.ViewHolder, listEntry: ListEntry, position: Int)
    }

    interface ViewHolderFactory : ViewTyped {
        fun createViewHolder(rootView: View) : RecyclerView.ViewHolder
    }
}
