/*
 * Wraps another account configuration with a type tag and forwards both properties to it on every
 * read.
 */
package com.priritra.landevia.core.remote.config

data class MyAccountNetworkConfiguration(val type: String = "NETWORK", val data: MyAccountConfiguration) : MyAccountConfiguration {
    override val contactDetails: ContactData
        get() = data.contactDetails
    override val accountContent: AccountContent
        get() = data.accountContent
}
