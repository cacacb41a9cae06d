/*
 * Pairs a newsletter subscription flag with whether the email is already registered.
 */
package com.landevia.data.registration.model

data class NewsletterStatusDataModel(
    val newsletterSubscriptionStatus: Boolean,
    val emailIsAlreadyRegistered: Boolean
)
