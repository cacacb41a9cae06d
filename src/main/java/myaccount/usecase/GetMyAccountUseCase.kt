/*
 * Fetches the customer's account data and maps it to an account result, reporting failures from
 * fetching or mapping as a Result rather than as an exception. The two nullable flags are handed
 * to the repository unchanged, so null is passed through as given.
 */
package myaccount.usecase

import app.core.Result
import javax.inject.Inject
import app.core.unwrapCause
import logging.ErrorLogger
import app.membership2.MyAccountResult
import app.membership2.toMyAccount
import com.landevia.data.myaccount.model.MyAccountDataModel
import java.util.concurrent.CancellationException
import myaccount.repository.MyAccountRepository

class GetMyAccountUseCase @Inject constructor(private val repository: MyAccountRepository) {
    suspend fun execute(isNewAccount: Boolean?, isNewsletterAccepted: Boolean?): Result<MyAccountResult> {
        val result: Result<MyAccountDataModel> = try {
            Result.Success(repository.fetchMyAccount(isNewAccount, isNewsletterAccepted))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Logged once here; the error result keeps the raw exception, and the later branch
            // passes it through unwrapCause before returning.
            ErrorLogger.log(e)
            Result.Error(e)
        }
        // Map a loaded account; a loading failure is passed on with its cause unwrapped
        return when (result) {
            is Result.Success -> try {
                Result.Success(result.data.toMyAccount())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorLogger.log(e)
                Result.Error(e)
            }
            is Result.Error -> Result.Error(result.exception.unwrapCause())
        }
    }
}
