/*
 * Bundles sign-in email, password and a mergeCart flag, all mutable and Serializable.
 */
package com.priritra.landevia.domain.models.account

import java.io.Serializable

data class SignInData(
    var email: String,
    var password: String,
    var mergeCart: Boolean
) : Serializable
