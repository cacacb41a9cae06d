/*
 * Fetches pop data for a request and maps it to a PopResult, returning success or error instead of
 * throwing. The fetch and the mapping are each guarded, and in both stages cancellation still
 * propagates.
 */
package app.pop2

import app.core.Result
import app.core.unwrapCause
import app.pop.PopRequest
import app.pop.PopResult
import app.pop.toPopRequestData
import app.pop.toPopResult
import com.landevia.data.pop.model.PopDataModel
import java.util.concurrent.CancellationException
import logging.ErrorLogger
import pop.repository.PopRepository
import javax.inject.Inject

class GetPopResultUseCase @Inject constructor(
    private val repository: PopRepository
) {

    suspend fun execute(popRequest: PopRequest): Result<PopResult> {

        // Cancellation is rethrown; any other failure is logged and wrapped
        val result: Result<PopDataModel> = try {
            Result.Success(repository.fetchPopData(popRequest.toPopRequestData()))
        } catch (e: CancellationException) {
            // CancellationException is an Exception, so without this rethrow the next catch would
            // swallow coroutine cancellation and report it as a failure.
            throw e
        } catch (e: Exception) {
            ErrorLogger.error(e)
            Result.Error(e)
        }

        return when (result) {
            is Result.Success -> {
                // A mapping failure is logged and returned with the exception exactly as caught.
                try {
                    Result.Success(result.data.toPopResult())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ErrorLogger.error(e)
                    Result.Error(e)
                }
            }

            is Result.Error -> Result.Error(result.error.unwrapCause())
        }
    }

}
