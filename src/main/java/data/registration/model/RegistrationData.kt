/*
 * Mutable, serializable holder for sign-up form input and its field errors; every property has a
 * default, so a blank form can be created with no arguments.
 */
package data.registration.model

import java.io.Serializable
import java.time.LocalDate

data class RegistrationData(
    private var registrationStep: Int = 0,
    var firstName: String = "",
    var lastName: String = "",
    var gender: String = "",
    var email: String = "",
    var password: String = "",
    var newsletterAccepted: Boolean = false,
    var birthDate: LocalDate? = null,
    var errorAccountAlreadyExists: Boolean = false,
    var errors: Map<String, String> = emptyMap()
) : Serializable
