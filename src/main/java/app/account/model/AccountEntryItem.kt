package app.account.model

import com.priritra.landevia.R
import com.priritra.landevia.core.remote.config.AccountEntry
import com.priritra.landevia.core.session.model.SessionData
import ui.list.ListEntry

/**
 * One card of the account entry list: the entry with its children, for the session it was built
 * for; isLabelVisible shows the entry's label above the card.
 */
class AccountEntryItem(val entry: AccountEntry, val sessionData: SessionData, val isLabelVisible: Boolean) : ListEntry {
    override fun layoutId(): Int = R.layout.account_entry_root
}
