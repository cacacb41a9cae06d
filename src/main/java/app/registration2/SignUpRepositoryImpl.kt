/*
 * Implements SignUpRepository by forwarding each suspend call unchanged to the injected
 * SignUpDataSource. Results and any thrown exceptions therefore come straight from that source,
 * with no caching or mapping here.
 */
package app.registration2

import datasource.SignUpDataSource
import com.landevia.data.registration.model.NewsletterStatusDataModel
import com.landevia.data.registration.model.SignUpRequestBody
import com.landevia.data.registration.model.SignUpResponseBody

class SignUpRepositoryImpl(
    private val dataSource: SignUpDataSource
) : SignUpRepository {
    override suspend fun signUp(signUpRequestBody: SignUpRequestBody): SignUpResponseBody {
        return dataSource.signUp(signUpRequestBody)
    }

    override suspend fun fetchNewsletterStatus(email: String): NewsletterStatusDataModel {
        return dataSource.fetchNewsletterStatus(email)
    }
}
