package app.account.adapter

import android.view.View
import com.priritra.landevia.core.remote.config.AccountEntry
import com.priritra.landevia.core.session.model.SessionData

/**
 * The view of one account entry inside an entry card, kept as the view's tag so that the card can
 * hand it the click listener.
 */
internal open class EntryViewHolder(val view: View, val entry: AccountEntry, val sessionData: SessionData) {

    val itemView: View get() = view

    /**
     * The plain entry rows take their clicks from their compose row; this leaves them alone.
     */
    open fun setOnEntryClickListener(clickListener: AccountEntryViewHolder.OnEntryClickListener?) = Unit

    interface Factory {
        fun create(view: View, entry: AccountEntry, sessionData: SessionData): EntryViewHolder
    }
}
