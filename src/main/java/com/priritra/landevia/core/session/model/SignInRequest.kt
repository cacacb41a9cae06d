/*
 * Holds sign-in email and password as reassignable fields.
 */
package com.priritra.landevia.core.session.model

import java.io.Serializable

/**
 * Implementing Serializable allows Java serialization of instances.
 */
data class SignInRequest(
    var email: String,
    var password: String
) : Serializable
