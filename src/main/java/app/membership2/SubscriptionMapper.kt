/*
 * Maps data-layer newsletter subscription models to domain values; a missing birth date stays null
 * instead of being converted, and the registration status is passed through.
 */
package app.membership2

import com.landevia.data.myaccount.model.BirthDateDataModel
import com.landevia.data.myaccount.model.NewsletterSubscriptionDataModel

internal fun BirthDateDataModel.toBirthDate() = BirthDate2(
	day = day,
	month = month,
	year = year
)

internal fun NewsletterSubscriptionDataModel.toNewsletterSubscription() = NewsletterSubscription(
	subscribeAccountNewsletter = subscribeAccountNewsletter,
	birthDate = birthDate?.toBirthDate()
)
