/*
 * Contract for signing up a user and for looking up newsletter status by email, both as suspend
 * calls.
 */
package app.registration2

import com.landevia.data.registration.model.NewsletterStatusDataModel
import com.landevia.data.registration.model.SignUpRequestBody
import com.landevia.data.registration.model.SignUpResponseBody

interface SignUpRepository {
    suspend fun signUp(signUpRequestBody: SignUpRequestBody): SignUpResponseBody

    suspend fun fetchNewsletterStatus(email: String): NewsletterStatusDataModel
}
