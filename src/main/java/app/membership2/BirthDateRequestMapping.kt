/*
 * Copies a BirthDateRequest field by field into the data layer's BirthDateRequestBody, keeping
 * day, month and year in that order.
 */
package app.membership2

import com.landevia.data.myaccount.model.BirthDateRequestBody

fun BirthDateRequest.toBirthDateRequestBody() = BirthDateRequestBody(
    day,
    month,
    year
)
