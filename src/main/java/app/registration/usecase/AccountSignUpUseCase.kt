/*
 * Signs up an account in two guarded steps. Query data is converted to a request body and sent
 * through SignUpRepository, and the response body is then mapped to SignUpData. Any exception from
 * either step is logged and returned as Result.Error. CancellationException is the exception,
 * rethrown so that coroutine cancellation still propagates.
 */
package app.registration.usecase

import app.core.Result
import app.core.unwrapCause
import app.registration2.SignUpRepository
import com.landevia.data.registration.model.SignUpResponseBody
import data.registration.model.SignUpData
import data.registration.model.SignUpQueryData
import data.registration.model.toSignUpData
import data.registration.model.toSignUpRequestBody
import java.util.concurrent.CancellationException
import timber.log.Timber
import javax.inject.Inject

class AccountSignUpUseCase @Inject constructor(private val repository: SignUpRepository) {
    suspend fun execute(signUpQueryData: SignUpQueryData): Result<SignUpData> {
        // This conversion runs outside both try blocks, so an exception thrown here reaches the
        // caller instead of becoming Result.Error.
        val accountDetailsBody = signUpQueryData.toSignUpRequestBody()
        val response: Result<SignUpResponseBody> = try {
            Result.Success(repository.signUp(accountDetailsBody))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            Result.Error(e)
        }
        return when (response) {
            is Result.Success -> try {
                Result.Success(response.data.toSignUpData())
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
