/*
 * Fetches the newsletter subscription view from the repository and maps it to its UI model,
 * returning a Result either way. Fetching and mapping sit in separate try blocks, so a failure in
 * either is logged and reported as Result.Error, while coroutine cancellation is rethrown.
 */
package myaccount.usecase

import javax.inject.Inject
import app.core.Result
import app.core.unwrapCause
import logging.ErrorLogger
import app.membership2.NewsletterSubscriptionUiModel
import app.membership2.toNewsletterSubscriptionUi
import com.landevia.data.myaccount.model.widget.NewsletterSubscriptionViewDataModel
import java.util.concurrent.CancellationException
import myaccount.repository.MyAccountRepository

class GetNewsletterSubscriptionViewUseCase @Inject constructor(private val repository: MyAccountRepository) {
    suspend fun execute(): Result<NewsletterSubscriptionUiModel> {
        val result: Result<NewsletterSubscriptionViewDataModel> = try {
            Result.Success(repository.fetchNewsletterSubscriptionView())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorLogger.log(e)
            Result.Error(e)
        }
        // Map a loaded view; a loading failure is passed on with its cause unwrapped
        return when (result) {
            is Result.Success -> try {
                Result.Success(result.data.toNewsletterSubscriptionUi())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A mapping failure is returned as caught, without going through unwrapCause; only
                // fetch failures take that step.
                ErrorLogger.log(e)
                Result.Error(e)
            }
            is Result.Error -> Result.Error(result.exception.unwrapCause())
        }
    }
}
