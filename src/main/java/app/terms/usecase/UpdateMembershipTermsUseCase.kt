/*
 * Sends the user's acceptance flag to the data source and maps the response to
 * UpdateMembershipTermsData. The remote call and the mapping are each wrapped so that exceptions
 * are logged and returned as Result.Error, while CancellationException is rethrown to keep
 * coroutine cancellation working.
 */
package app.terms.usecase

import app.core.Result
import javax.inject.Inject
import app.core.unwrapCause
import logging.ErrorLogger
import app.terms.UpdateMembershipTermsData
import app.terms.data.TermsAndConditionsDataSource
import app.terms.toUpdateMembershipTerms
import com.landevia.data.terms.and.conditions.model.UpdateMembershipTermsDataModel
import java.util.concurrent.CancellationException

class UpdateMembershipTermsUseCase @Inject constructor(
    private val repository: TermsAndConditionsDataSource,
) {
    suspend fun execute(termsAccepted: Boolean): Result<UpdateMembershipTermsData> {
        val result: Result<UpdateMembershipTermsDataModel> =
            try {
                Result.Success(repository.updateMembershipTerms(termsAccepted))
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                ErrorLogger.log(error)
                Result.Error(error)
            }
        // Only errors from the remote call pass through unwrapCause; mapping errors keep their
        // original form.
        return when (result) {
            is Result.Success ->
                try {
                    Result.Success(result.data.toUpdateMembershipTerms())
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
