/*
 * Holds a read-only email and password pair for sign-in.
 */
package com.priritra.landevia.core.session.model

/**
 * Unlike SignInRequest, this is not Serializable and cannot be reassigned.
 */
data class SignInRequestBody(
    val email: String,
    val password: String
)
