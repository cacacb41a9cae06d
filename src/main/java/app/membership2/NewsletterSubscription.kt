/*
 * Holds a newsletter registration status, defaulting to not registered, and an optional birth
 * date.
 */
package app.membership2

import com.landevia.data.myaccount.model.NewsletterRegistrationStatus

data class NewsletterSubscription(
	val subscribeAccountNewsletter: NewsletterRegistrationStatus = NewsletterRegistrationStatus.NOT_REGISTERED,
	val birthDate: BirthDate2? = null,
)
