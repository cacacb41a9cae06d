package data.registration.model

import java.io.Serializable
import java.time.LocalDate

data class SignUpQueryData(
    val gender: String,
    var firstName: String,
    var lastName: String,
    var birthDate: LocalDate?,
    var email: String,
    var password: String,
    val newsletterAccepted: Boolean,
    val shippingCountry: String
) : Serializable {
    /**
     * An empty companion lets other files declare extension functions on
     * SignUpQueryData.Companion.
     */
    companion object
}
