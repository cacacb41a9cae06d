/*
 * Turns sign-up input into the request body, lowercasing the email and splitting an optional birth
 * date into parts.
 */
package data.registration.model

import com.landevia.data.registration.model.BirthDate
import com.landevia.data.registration.model.SignUpRequestBody
import java.time.LocalDate

/**
 * Day and month are padded to two characters while year stays numeric: day 7 gives "07", month 12
 * stays "12".
 */
fun LocalDate.toBirthDate() = BirthDate(
    day = this.dayOfMonth.toString().padStart(2, '0'),
    month = this.monthValue.toString().padStart(2, '0'),
    year = this.year
)

fun SignUpQueryData.toSignUpRequestBody() = SignUpRequestBody(
    gender = this.gender,
    firstName = this.firstName,
    lastName = this.lastName,
    birthDate = this.birthDate?.toBirthDate(),
    email = this.email.lowercase(),
    password = this.password,
    newsletterAccepted = this.newsletterAccepted,
    shippingCountry = this.shippingCountry
)
