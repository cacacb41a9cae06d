/*
 * Tags an account configuration as EMPTY and forwards both properties to data, which defaults to a
 * new MyAccountConfigurationImpl.
 */
package com.priritra.landevia.core.remote.config

data class EmptyMyAccountConfiguration(val type: String = "EMPTY", val data: MyAccountConfiguration = MyAccountConfigurationImpl()) : MyAccountConfiguration {
    override val accountContent: AccountContent get() = data.accountContent

    override val contactDetails: ContactData get() = data.contactDetails

}
