package state

import app.barcode.ui.BarcodeViewUiModel
import app.membership.model.ErrorData

/** The loyalty card screen: loading, the card, or the error screen. */
sealed interface BarcodeViewState {
    object Loading : BarcodeViewState

    data class Success(val barcodeViewUiModel: BarcodeViewUiModel) : BarcodeViewState

    data class Error(val errorData: ErrorData) : BarcodeViewState
}
