/*
 * Newsletter registration states; NOT_REGISTERED is the default that
 * NewsletterSubscriptionDataModel uses.
 */
package com.landevia.data.myaccount.model

enum class NewsletterRegistrationStatus {
    NOT_REGISTERED,
    OPTIN,
    REGISTERED,
    WAS_REGISTERED
}
