/*
 * Attaches an entry click handler to the button inside a button-style account row. The nested
 * Factory lets the view-type table build this holder, and createEntryView stores the result as the
 * row view's tag.
 */
package app.account.adapter

import android.view.View
import android.widget.Button
import com.priritra.landevia.core.remote.config.AccountEntry
import com.priritra.landevia.core.session.model.SessionData

internal class AccountEntryButtonViewHolder(view: View, entry: AccountEntry, sessionData: SessionData) :
    EntryViewHolder(view, entry, sessionData) {

    class Factory : EntryViewHolder.Factory {
        override fun create(view: View, entry: AccountEntry, sessionData: SessionData): AccountEntryButtonViewHolder {
            return AccountEntryButtonViewHolder(view, entry, sessionData)
        }
    }

    /**
     * Called by AccountEntryViewHolder.addEntryView before the row is added; with a null listener
     * the button still gets a handler that does nothing.
     */
    override fun setOnEntryClickListener(clickListener: AccountEntryViewHolder.OnEntryClickListener?) {
        val button = itemView.findViewById<View>(R.id.button) as Button
        button.setOnClickListener { clickListener?.onEntryClick(entry) }
    }
}
