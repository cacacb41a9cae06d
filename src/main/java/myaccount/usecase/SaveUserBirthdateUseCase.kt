/*
 * Saves a birth date: the request is converted to a request body and posted through the
 * repository, and the birth date model it returns is mapped back for the caller. Errors come back
 * as Result.Error after logging, and cancellation is rethrown.
 */
package myaccount.usecase

import app.core.Result
import app.core.unwrapCause
import logging.ErrorLogger
import app.membership2.BirthDate2
import app.membership2.BirthDateRequest
import app.membership2.toBirthDate
import app.membership2.toBirthDateRequestBody
import com.landevia.data.myaccount.model.BirthDateDataModel
import java.util.concurrent.CancellationException
import myaccount.repository.MyAccountRepository
import javax.inject.Inject

class SaveUserBirthdateUseCase @Inject constructor(private val repository: MyAccountRepository) {
    suspend fun execute(birthDateRequest: BirthDateRequest): Result<BirthDate2> {
        val result: Result<BirthDateDataModel> = try {
            // Body conversion runs inside the try, so a failure while building the body is logged
            // and returned just like a failed post.
            Result.Success(repository.postBirthdate(birthDateRequest.toBirthDateRequestBody()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorLogger.log(e)
            Result.Error(e)
        }
        // Map the saved birth date; a saving failure is passed on with its cause unwrapped
        return when (result) {
            is Result.Success -> try {
                Result.Success(result.data.toBirthDate())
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
