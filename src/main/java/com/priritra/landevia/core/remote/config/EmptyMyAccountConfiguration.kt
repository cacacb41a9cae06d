package com.priritra.landevia.core.remote.config

/**
 * With no argument, data is a new MyAccountConfigurationImpl, and both getters forward to it.
 */
data class EmptyMyAccountConfiguration(val type: String = "EMPTY", val data: MyAccountConfiguration = MyAccountConfigurationImpl()) : MyAccountConfiguration {
    override fun getAccountContent(): AccountContent = data.accountContent

    override fun getContactDetails(): ContactData = data.contactDetails

}
