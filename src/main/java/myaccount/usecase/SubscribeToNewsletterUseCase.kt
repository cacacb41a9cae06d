package myaccount.usecase

import app.core.Result
import app.core.unwrapCause
import app.membership2.BirthDateRequest
import app.membership2.toBirthDateRequestBody
import com.landevia.data.myaccount.model.NewsletterSubscriptionDataModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import logging.ErrorLogger
import myaccount.repository.MyAccountRepository

class SubscribeToNewsletterUseCase @Inject constructor(private val repository: MyAccountRepository) {
    /**
     * Subscribes the logged-in account, with the birth date when one was given. Failures are
     * logged and returned as Result.Error with their cause unwrapped.
     */
    suspend fun execute(birthDateRequest: BirthDateRequest?): Result<NewsletterSubscriptionDataModel> =
        try {
            Result.Success(repository.postNewsletterSubscription(birthDateRequest?.toBirthDateRequestBody()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorLogger.log(e)
            Result.Error(e.unwrapCause())
        }
}
