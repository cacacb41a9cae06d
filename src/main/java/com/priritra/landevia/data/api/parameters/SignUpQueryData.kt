/*
 * Gathers every sign-up field into one immutable value, with birthday and gender as plain strings
 * and two consent booleans.
 */
package com.priritra.landevia.data.api.parameters

data class SignUpQueryData(
    val language: String,
    val country: String,
    val gender: String,
    val firstName: String,
    val lastName: String,
    val birthday: String,
    val email: String,
    val password: String,
    val newsletterAccepted: Boolean,
    val confirmedPrivacy: Boolean
)
