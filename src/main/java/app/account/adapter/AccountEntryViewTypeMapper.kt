/*
 * Maps each remote AccountEntryType to the AccountEntryViewType constant of the same name, one to
 * one.
 */
package app.account.adapter

import com.priritra.landevia.core.remote.config.AccountEntryType

internal object AccountEntryViewTypeMapper {

    /**
     * The when has no else branch, so a new AccountEntryType constant fails to compile until it is
     * mapped here. Callers must pass a non-null type, hence their !! on entry.type.
     */
    fun fromEntryType(type: AccountEntryType): AccountEntryViewType {
        return when (type) {
            AccountEntryType.TITLE -> AccountEntryViewType.TITLE
            AccountEntryType.GENERAL -> AccountEntryViewType.GENERAL
            AccountEntryType.SIGN_IN -> AccountEntryViewType.SIGN_IN
            AccountEntryType.SIGN_OUT -> AccountEntryViewType.SIGN_OUT
            AccountEntryType.CONTACT -> AccountEntryViewType.CONTACT
            AccountEntryType.FOLDER -> AccountEntryViewType.FOLDER
            AccountEntryType.LOGO -> AccountEntryViewType.LOGO
            AccountEntryType.BARCODE -> AccountEntryViewType.BARCODE
            AccountEntryType.SUBSCRIPTION -> AccountEntryViewType.SUBSCRIPTION
        }
    }
}
