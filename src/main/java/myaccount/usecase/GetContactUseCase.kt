/*
 * Loads the my-account configuration from the repository and turns it into a contact
 * configuration, returning success or failure as a Result instead of throwing. Loading and mapping
 * are guarded separately, and each logs its ordinary exceptions and wraps them in Result.Error.
 */
package myaccount.usecase

import app.core.Result
import javax.inject.Inject
import app.core.unwrapCause
import logging.ErrorLogger
import app.membership2.ContactConfig
import app.membership2.toContactConfig
import com.priritra.landevia.core.remote.config.MyAccountConfiguration
import java.util.concurrent.CancellationException
import myaccount.repository.MyAccountRepository

class GetContactUseCase @Inject constructor(private val myAccountRepository: MyAccountRepository) {
    suspend fun execute(): Result<ContactConfig> {
        val result: Result<MyAccountConfiguration> = try {
            Result.Success(myAccountRepository.fetchMyAccountConfiguration())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorLogger.log(e)
            Result.Error(e)
        }
        // Map a loaded configuration; a loading failure is passed on with its cause unwrapped
        return when (result) {
            is Result.Success -> try {
                Result.Success(result.data.toContactConfig())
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
