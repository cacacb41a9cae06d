/*
 * Fetches the terms and maps them with UrlProvider in two guarded steps, each turning a thrown
 * exception into a logged Result.Error. CancellationException is rethrown in both steps so
 * coroutine cancellation still propagates instead of becoming an error result.
 */
package app.terms.usecase

import app.core.Result
import javax.inject.Inject
import app.core.unwrapCause
import logging.ErrorLogger
import app.terms.TermsAndConditionsData
import app.terms.data.TermsAndConditionsDataSource
import com.landevia.data.terms.and.conditions.model.TermsAndConditionsDataModel
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import java.util.concurrent.CancellationException
import terms.mapper.toContent

/**
 * Loads terms and conditions from the data source and maps them to [TermsAndConditionsData]
 * using [UrlProvider].
 */
class GetTermsAndConditionsViewUseCase @Inject constructor(
    private val repository: TermsAndConditionsDataSource,
    private val urlProvider: UrlProvider,
) {
    suspend fun execute(): Result<TermsAndConditionsData> {
        val result: Result<TermsAndConditionsDataModel> =
            try {
                Result.Success(repository.getTermsAndConditions())
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                ErrorLogger.log(error)
                Result.Error(error)
            }
        // A fetch failure is returned after unwrapCause, while a mapping failure is returned as
        // caught, without unwrapping.
        return when (result) {
            is Result.Success ->
                try {
                    Result.Success(result.data.toContent(urlProvider))
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Exception) {
                    ErrorLogger.log(error)
                    Result.Error(error)
                }
            is Result.Error -> Result.Error(result.error.unwrapCause())
        }
    }
}
