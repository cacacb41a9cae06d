/*
 * Serializable sign-up input whose computed getters expose its fields under the names the request
 * mapper reads; shippingCountry simply returns the currency value.
 */
package data.registration.model

import java.io.Serializable
import java.time.LocalDate

data class SignUpQueryData(
    val genderSelection: String,
    var firstName: String,
    var lastName: String,
    var dateOfBirth: LocalDate?,
    var email: String,
    var password: String,
    val newsletterCheckboxSelection: Boolean,
    val currency: String
) : Serializable {
    companion object

    /**
     * These getters store nothing and read the backing property on each call, so edits to the var
     * fields show through.
     */
    val gender: String get() = genderSelection
    val birthDate: LocalDate? get() = dateOfBirth
    val newsletterAccepted: Boolean get() = newsletterCheckboxSelection
    val isNewsletterAccepted: Boolean get() = newsletterCheckboxSelection
    val shippingCountry: String get() = currency
}
