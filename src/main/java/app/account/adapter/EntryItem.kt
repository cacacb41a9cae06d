package app.account.adapter

import android.view.View
import ui.list.BaseViewHolder

/**
 * A row of the account entry list: a view holder that names the layout it shows.
 */
abstract class EntryItem(view: View) : BaseViewHolder(view)
