/*
 * View contract through which the presenter pushes built list entries.
 */
package app.screens

import app.mvp.MvpView
import ui.list.ListEntry

interface AccountEntryListView : MvpView {
    fun showEntries(data: List<ListEntry>, animateChanges: Boolean)
}
