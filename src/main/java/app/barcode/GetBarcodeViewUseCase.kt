/*
 * Fetches the account-and-barcode data from the repository and maps it to a UI model. A failure in
 * either step becomes a logged Result.Error, while coroutine cancellation is rethrown.
 */
package app.barcode

import app.barcode3.BarcodeRepository
import javax.inject.Inject
import app.barcode.ui.MyAccountAndBarcodeViewUiModel
import app.barcode.ui.toBarcodeViewUiModel
import app.core.Result
import app.core.unwrapCause
import logging.ErrorLogger
import java.util.concurrent.CancellationException

class GetBarcodeViewUseCase @Inject constructor(private val repository: BarcodeRepository) {

    suspend fun execute(): Result<MyAccountAndBarcodeViewUiModel> {
        val dataResult = try {
            Result.Success(repository.fetchAccountAndBarcode())
        } catch (ce: CancellationException) {
            throw ce
        } catch (t: Exception) {
            ErrorLogger.log(t)
            Result.Error(t)
        }

        return when (dataResult) {
            is Result.Success -> {
                try {
                    val ui = dataResult.data.toBarcodeViewUiModel()
                    Result.Success(ui)
                } catch (ce: CancellationException) {
                    throw ce
                } catch (t: Exception) {
                    ErrorLogger.log(t)
                    Result.Error(t)
                }
            }
            is Result.Error -> Result.Error(dataResult.error.unwrapCause())
        }
    }
}
