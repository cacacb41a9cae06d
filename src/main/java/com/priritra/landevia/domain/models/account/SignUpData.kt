/*
 * Collects sign-up fields, each with a default, so an instance can be built empty and filled in
 * field by field.
 */
package com.priritra.landevia.domain.models.account

import java.io.Serializable
import java.util.Date

data class SignUpData(
    val gender: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var birthday:Date = Date(0),
    var email: String = "",
    var password: String = "",
    val newsletterAccepted:Boolean = false
) : Serializable {
    /**
     * Gender codes for the gender field, which is val and fixed at construction.
     */
    companion object {
        const val GENDER_MALE = "mr"
        const val GENDER_FEMALE = "mrs"
        const val GENDER_ANY = "any"
    }

}
