/*
 * Runs a search through the repository and converts the data model into a domain SearchResult,
 * wrapping either outcome in Result. Fetch and conversion are guarded separately; each failure is
 * logged and returned as Result.Error, while cancellation is rethrown.
 */
package app.search5

import app.core.Result
import app.core.unwrapCause
import logging.ErrorLogger
import app.search3.SearchRepository
import app.search4.SearchRequest
import app.search4.SearchResult
import app.search4.toSearchRequestBody
import app.search4.toSearchResult
import com.landevia.data.srp.model.SearchResultDataModel
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetSearchResultUseCase @Inject constructor(
    private val repository: SearchRepository
) {
    suspend fun execute(searchRequest: SearchRequest): Result<SearchResult> {
        val dataResult: Result<SearchResultDataModel> = try {
            Result.Success(repository.search(searchRequest.toSearchRequestBody()))
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not turned into an error result.
            throw e
        } catch (e: Exception) {
            ErrorLogger.log(e)
            Result.Error(e)
        }
        return when (dataResult) {
            is Result.Success -> try {
                Result.Success(dataResult.data.toSearchResult())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorLogger.log(e)
                Result.Error(e)
            }
            is Result.Error -> Result.Error(dataResult.exception.unwrapCause())
        }
    }
}
