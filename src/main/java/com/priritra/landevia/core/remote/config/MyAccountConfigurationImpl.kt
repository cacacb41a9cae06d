/*
 * Account settings read from the JSON keys contact_details and account_content; each defaults to
 * an empty instance when no argument is passed.
 */
package com.priritra.landevia.core.remote.config

import com.google.gson.annotations.SerializedName

data class MyAccountConfigurationImpl(
        @SerializedName("contact_details")
        override val contactDetails: ContactData = ContactData(),

        @SerializedName("account_content")
        override val accountContent: AccountContent = AccountContent()
) : MyAccountConfiguration
