/*
 * Holds a first and last name, and is Serializable for Java serialization.
 */
package com.priritra.landevia.domain.models.account

import java.io.Serializable

data class LoginIdentity(
    var firstName: String,
    var lastName: String
) : Serializable
