/*
 * Fetches suggestions for a query string from the repository and maps them to SuggestionsState. A
 * failure in either step is logged and turned into Result.Error.
 */
package search.usecase

import com.landevia.data.search.model.SuggestionsDataModel
import app.core.Result
import app.core.unwrapCause
import java.util.concurrent.CancellationException
import logging.ErrorLogger
import app.search.data.SearchRepository
import app.search7.SuggestionsMapper
import app.search7.SuggestionsState
import javax.inject.Inject

class AutoSuggestionsUseCase @Inject constructor(private val repository: SearchRepository) {

    suspend fun execute(params: String): Result<SuggestionsState> {
        val result: Result<SuggestionsDataModel> = try {
            Result.Success(repository.getSuggestions(params))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            Result.Error(e)
        }

        return when (result) {
            is Result.Success -> try {
                Result.Success(with(SuggestionsMapper) { result.data.toViewModel() })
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
