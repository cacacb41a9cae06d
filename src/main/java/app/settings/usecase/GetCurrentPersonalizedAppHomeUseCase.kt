/*
 * Loads the personalized app home from HomeRepository and returns the outcome as a Result instead
 * of throwing. Cancellation is rethrown so coroutine cancellation still propagates. Any other
 * exception is logged through ErrorLogger and becomes Result.Error, whose error goes through
 * unwrapCause before it is returned.
 */
package app.settings.usecase

import javax.inject.Inject
import logging.ErrorLogger
import app.core.Result
import app.core.unwrapCause
import app.home.repository.HomeRepository
import com.landevia.data.home.model.fromapi.AppHomeDataModel
import java.util.concurrent.CancellationException

class GetCurrentPersonalizedAppHomeUseCase @Inject constructor(
    private val homeRepository: HomeRepository,
) {
    suspend fun execute(): Result<AppHomeDataModel> {
        // Load the home, logging and wrapping any failure except cancellation
        val result: Result<AppHomeDataModel> = try {
            Result.Success(homeRepository.getPersonalizedAppHome())
        } catch (e: CancellationException) {
            // This catch must come before the generic Exception catch, because
            // CancellationException is itself an Exception.
            throw e
        } catch (e: Exception) {
            ErrorLogger.log(e)
            Result.Error(e)
        }
        return when (result) {
            is Result.Success -> try {
                Result.Success(result.data)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorLogger.log(e)
                Result.Error(e)
            }
            is Result.Error -> Result.Error(result.error.unwrapCause())
        }
    }
}
