/*
 * Table giving each account entry kind its row layout, an optional holder factory and its display
 * properties, read by AccountEntryViewHolder through AccountEntryViewTypeMapper. Kinds with a null
 * factory get no EntryViewHolder tag, so addEntryView wires no click handler for them.
 */
package app.account.adapter

import androidx.annotation.LayoutRes
import com.priritra.landevia.core.remote.config.AccountEntryProperties

internal enum class AccountEntryViewType(
    @LayoutRes val layoutResId: Int,
    val holderFactory: EntryViewHolder.Factory?,
    val properties: AccountEntryProperties
) {
    TITLE(R.layout.node_item, null, AccountEntryProperties()),
    GENERAL(R.layout.node_item, null, AccountEntryProperties()),
    SIGN_IN(R.layout.account_login_entry, SignInViewHolder.Factory(), AccountEntryProperties(false, false)),
    /**
     * Its transparent background makes applyBackground remove the card's elevation and colour.
     */
    SIGN_OUT(
        R.layout.account_button_entry,
        AccountEntryButtonViewHolder.Factory(),
        AccountEntryProperties(hasTransparentBackground = true)
    ),
    CONTACT(R.layout.node_item, null, AccountEntryProperties()),
    FOLDER(R.layout.node_item, null, AccountEntryProperties()),
    LOGO(R.layout.node_item, null, AccountEntryProperties()),
    BARCODE(R.layout.node_item, null, AccountEntryProperties()),
    SUBSCRIPTION(R.layout.node_item, null, AccountEntryProperties())
}
