/*
 * Newsletter subscription request; its sole field, birthDate, may be null.
 */
package com.landevia.data.myaccount.model

data class NewsletterSubscriptionRequestBody(
    val birthDate: BirthDateRequestBody? = null
)
