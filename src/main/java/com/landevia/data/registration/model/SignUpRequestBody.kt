/*
 * Sign-up payload holding profile, credentials, newsletter choice and shipping country; birthDate
 * is the only nullable field.
 */
package com.landevia.data.registration.model

data class SignUpRequestBody(
    val gender: String,
    val firstName: String,
    val lastName: String,
    val birthDate: BirthDate?,
    val email: String,
    val password: String,
    val newsletterAccepted: Boolean,
    val shippingCountry: String
)
