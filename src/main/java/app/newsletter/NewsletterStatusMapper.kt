/*
 * Converts the data-layer newsletter model into NewsletterStatus, passing subscription status and
 * already-registered flag positionally.
 */
package app.newsletter

import com.landevia.data.registration.model.NewsletterStatusDataModel
import data.registration.model.NewsletterStatus

fun NewsletterStatusDataModel.toNewsletterStatus() = NewsletterStatus(
    newsletterSubscriptionStatus,
    emailIsAlreadyRegistered,
)
