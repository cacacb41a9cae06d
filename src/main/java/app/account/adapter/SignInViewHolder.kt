/*
 * Provides an entry view holder whose whole row reports taps. The factory builds one for each
 * entry. Once the card passes in its listener, a tap on the row calls the listener with this
 * holder's entry. If the listener is null, taps do nothing.
 */
package app.account.adapter

import android.view.View
import com.priritra.landevia.core.remote.config.AccountEntry
import com.priritra.landevia.core.session.model.SessionData

/**
 * A sign-in entry inside an entry list: its row opens the entry when tapped.
 */
internal class SignInViewHolder(view: View, entry: AccountEntry, sessionData: SessionData) :
    EntryViewHolder(view, entry, sessionData) {

    class Factory : EntryViewHolder.Factory {
        override fun create(view: View, entry: AccountEntry, sessionData: SessionData): SignInViewHolder {
            return SignInViewHolder(view, entry, sessionData)
        }
    }

    override fun setOnEntryClickListener(clickListener: AccountEntryViewHolder.OnEntryClickListener?) {
        itemView.setOnClickListener { clickListener?.onEntryClick(entry) }
    }
}
