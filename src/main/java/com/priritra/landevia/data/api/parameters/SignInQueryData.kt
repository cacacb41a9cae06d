/*
 * Carries an email, a password and the mergeCart flag as one immutable sign-in value.
 */
package com.priritra.landevia.data.api.parameters

data class SignInQueryData(
        val email: String,
        val password: String,
        val mergeCart: Boolean,
)
