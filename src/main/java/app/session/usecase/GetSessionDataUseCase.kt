/*
 * Fetches session data from the repository and converts it to SessionData, wrapping the outcome in
 * Result. The fetch and the conversion are guarded separately: any non-cancellation exception is
 * logged and becomes Error, while CancellationException is rethrown so coroutine cancellation
 * still propagates.
 */
package app.session.usecase

import app.core.Result
import app.core.unwrapCause
import com.priritra.landevia.core.session.model.SessionData
import com.priritra.landevia.core.session.model.SessionDataModel
import com.priritra.landevia.core.session.model.toSessionData
import java.util.concurrent.CancellationException
import logging.ErrorLogger
import javax.inject.Inject
import session2.SessionRepository

class GetSessionDataUseCase @Inject constructor(private val repository: SessionRepository) {
    suspend fun execute() : Result<SessionData> {
        val modelResult: Result<SessionDataModel> = try {
            Result.Success(repository.fetchSessionData())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            Result.Error(e)
        }
        return when (modelResult) {
            is Result.Success -> try {
                Result.Success(modelResult.data.toSessionData())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorLogger.logError(e)
                Result.Error(e)
            }
            is Result.Error -> Result.Error(modelResult.error.unwrapCause())
        }
    }
}
