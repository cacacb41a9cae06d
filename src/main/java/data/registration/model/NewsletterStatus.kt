/*
 * Pairs a newsletter subscription flag with a flag for an already registered email.
 */
package data.registration.model

data class NewsletterStatus(
    val newsletterSubscriptionStatus: Boolean,
    val emailIsAlreadyRegistered: Boolean
)
