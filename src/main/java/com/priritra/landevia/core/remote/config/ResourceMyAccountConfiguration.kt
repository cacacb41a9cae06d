/*
 * Wraps another MyAccountConfiguration and forwards both interface properties to it.
 */
package com.priritra.landevia.core.remote.config

data class ResourceMyAccountConfiguration(
    val type: String = "RESOURCE",
    val data: MyAccountConfiguration
) : MyAccountConfiguration {
    /**
     * Type defaults to RESOURCE, and this getter reads data on every access instead of storing its
     * own value.
     */
    override val accountContent: AccountContent
        get() = data.accountContent
    override val contactDetails: ContactData
        get() = data.contactDetails
}
