/*
 * Loads stored recent searches from the repository and converts them with the injected
 * LastSearchesMapper. It returns Result.Success or a logged Result.Error, and cancellation from
 * either step is rethrown rather than wrapped.
 */
package search.usecase

import com.landevia.data.search.model.LastSearchesDataModel
import app.core.Result
import app.core.unwrapCause
import java.util.concurrent.CancellationException
import logging.ErrorLogger
import app.search.data.SearchRepository
import app.search7.LastSearchesMapper
import app.search7.LastSearchesState
import javax.inject.Inject

class LoadLastSearchesUseCase @Inject constructor(
    private val repository: SearchRepository,
    private val lastSearchesDataMapper: LastSearchesMapper,
) {

    suspend fun execute(): Result<LastSearchesState> {
        val result: Result<LastSearchesDataModel> = try {
            Result.Success(repository.getLastSearches())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Logging happens here, so the error branch below returns without logging again.
            ErrorLogger.logError(e)
            Result.Error(e)
        }

        return when (result) {
            is Result.Success -> try {
                // A failure inside mapLastSearches is caught separately and returned without
                // unwrapCause.
                Result.Success(lastSearchesDataMapper.mapLastSearches(result.data))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorLogger.logError(e)
                Result.Error(e)
            }
            is Result.Error -> Result.Error(result.error.unwrapCause())
        }
    }
}
