/*
 * Looks up an email's newsletter status through SignUpRepository and maps the data model to
 * NewsletterStatus. A failure in either the fetch or the mapping is logged and returned as
 * Result.Error, while CancellationException is rethrown so coroutine cancellation keeps working.
 */
package app.registration.usecase

import app.core.Result
import app.core.unwrapCause
import app.newsletter.toNewsletterStatus
import app.registration2.SignUpRepository
import com.landevia.data.registration.model.NewsletterStatusDataModel
import data.registration.model.NewsletterStatus
import java.util.concurrent.CancellationException
import timber.log.Timber
import javax.inject.Inject

class NewsletterStatusUseCase @Inject constructor(private val repository: SignUpRepository) {

    suspend fun execute(email: String): Result<NewsletterStatus> {
        val response: Result<NewsletterStatusDataModel> = try {
            Result.Success(repository.fetchNewsletterStatus(email))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            Result.Error(e)
        }
        return when (response) {
            is Result.Success -> try {
                Result.Success(response.data.toNewsletterStatus())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e)
                Result.Error(e)
            }
            is Result.Error -> Result.Error(response.exception.unwrapCause())
        }
    }
}
