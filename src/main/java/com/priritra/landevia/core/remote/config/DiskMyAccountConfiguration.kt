/*
 * Labels an account configuration as DISK and forwards both account properties to the wrapped data
 * instance.
 */
package com.priritra.landevia.core.remote.config

data class DiskMyAccountConfiguration(val type: String = "DISK", val data: MyAccountConfiguration) : MyAccountConfiguration {
    override val accountContent: AccountContent get() = data.accountContent

    override val contactDetails: ContactData get() = data.contactDetails

}
