/*
 * Contract for account settings that expose contact details and account content.
 */
package com.priritra.landevia.core.remote.config

interface MyAccountConfiguration {
    val contactDetails: ContactData
    val accountContent: AccountContent
}
