/*
 * Account newsletter state, defaulting to not registered with no birth date.
 */
package com.landevia.data.myaccount.model

data class NewsletterSubscriptionDataModel(
    val subscribeAccountNewsletter: NewsletterRegistrationStatus = NewsletterRegistrationStatus.NOT_REGISTERED,
    val birthDate: BirthDateDataModel? = null
)
