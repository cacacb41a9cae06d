/*
 * Fetches home preview items from HomeRepository and maps each one to a DebugAppHome, using its id
 * as id and its name as title. Loading and mapping each run in their own try block, which rethrows
 * cancellation and logs any other exception as Result.Error. A failed load's error goes through
 * unwrapCause on the way out.
 */
package app.settings.usecase

import javax.inject.Inject
import logging.ErrorLogger
import app.core.Result
import app.core.unwrapCause
import app.debug.DebugAppHome
import app.home.repository.HomeRepository
import com.landevia.data.home.model.fromapi.AppHomePreviewItem
import java.util.concurrent.CancellationException

class GetPersonalizedAppHomePreviewsUseCase @Inject constructor(
    private val homeRepository: HomeRepository,
){
    suspend fun execute(): Result<List<DebugAppHome>> {
        // Load the previews, logging and wrapping any failure except cancellation
        val result: Result<List<AppHomePreviewItem>> = try {
            Result.Success(homeRepository.getPreviewItems())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorLogger.log(e)
            Result.Error(e)
        }
        return when (result) {
            is Result.Success -> try {
                // Order is kept, so the third preview item becomes the third DebugAppHome, and an
                // empty list gives an empty success.
                Result.Success(
                    result.data
                        .map { DebugAppHome(id= it.id, title = it.name) }
                )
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
