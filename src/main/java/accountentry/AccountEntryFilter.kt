/*
 * Builds the account screen's list items from the configured entries, keeping only those whose
 * display condition fits the current login state. showEntries reads the session data and passes
 * each top-level entry through buildItem, which filters it recursively with filterEntry and wraps
 * any survivor in an AccountEntryItem. The finished list goes to the attached view, and nothing
 * happens when no view is attached.
 */
package accountentry

import app.mvp.BasePresenter
import app.screens.AccountEntryListView
import com.priritra.landevia.core.remote.config.AccountEntry
import com.priritra.landevia.core.remote.config.AccountEntryCondition
import com.priritra.landevia.core.session.model.SessionData
import app.account.model.AccountEntryItem
import session.SessionHolder
import ui.list.ListEntry
import javax.inject.Inject

class AccountEntryFilter @Inject constructor(private val session: SessionHolder) : BasePresenter<AccountEntryListView>() {

    private fun buildItem(entry: AccountEntry, session: SessionData, showTitle: Boolean): ListEntry? {
        // A session with a first name counts as logged in
        val item = filterEntry(entry, session.firstName.isNotEmpty()) ?: return null
        return AccountEntryItem(item, session, showTitle)
    }

    /**
     * HIDDEN always drops an entry and ALWAYS always keeps it. LOGGEDIN is kept only when logged
     * in, LOGGEDOUT only when logged out, and any other condition is dropped in both states.
     */
    private fun filterEntry(entry: AccountEntry, loggedIn: Boolean): AccountEntry? {
        if (entry.condition == AccountEntryCondition.HIDDEN) {
            return null
        } else if (entry.condition != AccountEntryCondition.ALWAYS) {
            if (loggedIn && entry.condition != AccountEntryCondition.LOGGEDIN) {
                return null
            } else if (!loggedIn && entry.condition != AccountEntryCondition.LOGGEDOUT) {
                return null
            }
        }
        // Children go through the same rule, so a dropped child takes its whole subtree with it; a
        // null child list stays null.
        val children = entry.children?.asSequence()?.map { item -> filterEntry(item, loggedIn) }?.filterNotNull()?.toList()
        return entry.copy(children = children)
    }

    private fun buildItems(entries: List<AccountEntry>, session: SessionData, showTitle: Boolean): List<ListEntry> {
        return entries.mapNotNull { buildItem(it, session, showTitle) }
    }

    fun showEntries(entries: List<AccountEntry>, showTitle: Boolean, animateChanges: Boolean) {
        view?.showEntries(buildItems(entries, this.session.sessionData, showTitle), animateChanges)
    }

}
