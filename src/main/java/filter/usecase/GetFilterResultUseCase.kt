/*
 * Turns a FilterRequest into a FilterResult in two guarded stages: building the request body and
 * calling the repository, then mapping the returned data model. Each stage turns an exception into
 * a logged Error but rethrows CancellationException, so coroutine cancellation still propagates.
 */
package filter.usecase

import app.core.Result
import app.core.Result.Error
import app.core.Result.Success
import app.core.unwrapCause
import app.filter2.FilterRequest
import app.filter2.FilterResult
import app.filter2.toFilterResult
import app.filter2.toRequestBody
import com.landevia.data.filter.model.FilterResultDataModel
import filter.FilterRepository
import java.util.concurrent.CancellationException
import timber.log.Timber
import javax.inject.Inject

/**
 * Use case for fetching filter results.
 */
class GetFilterResultUseCase @Inject constructor(
    private val repository: FilterRepository,
) {

    suspend fun execute(
        filterRequest: FilterRequest,
    ): Result<FilterResult> {
        // Building the request body happens inside the try, so a failure there also becomes an
        // Error.
        val fetched: Result<FilterResultDataModel> = try {
            val requestBody = filterRequest.toRequestBody()
            Success(repository.filter(requestBody))
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            Timber.e(exception)
            Error(exception)
        }

        // Only fetch errors pass through unwrapCause; an error from mapping is returned as caught.
        return when (fetched) {
            is Success -> {
                try {
                    Success(fetched.data.toFilterResult())
                } catch (cancellationException: CancellationException) {
                    throw cancellationException
                } catch (exception: Exception) {
                    Timber.e(exception)
                    Error(exception)
                }
            }

            is Error -> Error(fetched.error.unwrapCause())
        }
    }
}
