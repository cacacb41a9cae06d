/*
 * Loads the personalized app home from the repository and maps it to UI widgets using the
 * application context. It reports outcomes as a Result instead of throwing. A failure in either
 * step is logged and wrapped as Result.Error. Coroutine cancellation is rethrown.
 */
package app.home3

import android.content.Context
import app.core.Result
import app.core.unwrapCause
import app.home.repository.HomeRepository
import app.home.widget.AppHomeUiModel
import app.home.widget.toAppHomeWidgets
import com.landevia.data.home.model.fromapi.AppHomeDataModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import timber.log.Timber

class LoadAppHomeUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: HomeRepository
) {
    suspend fun execute(): Result<AppHomeUiModel> {
        val homeResult: Result<AppHomeDataModel> = try {
            Result.Success(repository.getPersonalizedAppHome())
        } catch (e: CancellationException) {
            // Rethrown so that cancellation stops the calling coroutine instead of turning into an
            // Error result.
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            Result.Error(e)
        }
        // A repository failure skips the mapping step, and its error is passed through
        // unwrapCause. Errors thrown while mapping are returned exactly as caught.
        return when (homeResult) {
            is Result.Success -> try {
                Result.Success(homeResult.data.toAppHomeWidgets(context))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e)
                Result.Error(e)
            }
            is Result.Error -> Result.Error(homeResult.error.unwrapCause())
        }
    }
}
