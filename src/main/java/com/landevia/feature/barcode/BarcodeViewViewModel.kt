/*
 * Holds the barcode screen's state as a StateFlow that starts at Loading. fetchBarcodeView resets
 * the state to Loading and runs the use case on the IO dispatcher. It then publishes Success with
 * the returned UI model, or Error with the handled error. showBarcode builds a Success state at
 * once from offline card data, without any request. Whichever call writes last decides what the
 * screen shows.
 */
package com.landevia.feature.barcode

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.barcode.GetBarcodeViewUseCase
import state.BarcodeViewState
import app.barcode.ui.BarcodeViewUiModel
import app.barcode.ui.BarcodeViewWidget
import app.core.Result
import app.error.ErrorHandler
import app.membership.model.OfflineMembershipCardData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class BarcodeViewViewModel @Inject constructor(
    private val getBarcodeViewUseCase: GetBarcodeViewUseCase,
    private val errorHandler: ErrorHandler,
) : ViewModel() {
    private val mutableState = MutableStateFlow<BarcodeViewState>(BarcodeViewState.Loading)

    val state: StateFlow<BarcodeViewState> = mutableState

    fun fetchBarcodeView() {
        // Set before launching so that a retry after an error shows Loading at once.
        mutableState.value = BarcodeViewState.Loading
        // Writing MutableStateFlow.value from the IO thread is allowed; collectors receive the
        // value on their own context.
        viewModelScope.launch(Dispatchers.IO) {
            val barcodeViewResult = getBarcodeViewUseCase.execute()

            when (barcodeViewResult) {
                is Result.Success -> {
                    mutableState.value = BarcodeViewState.Success(
                        barcodeViewUiModel = barcodeViewResult.data.barcodeViewUIModel,
                    )
                }

                is Result.Error -> {
                    mutableState.value = BarcodeViewState.Error(
                        errorHandler.handle(barcodeViewResult.error),
                    )
                }
            }
        }
    }

    fun showBarcode(
        data: OfflineMembershipCardData,
        title: String,
        info: String,
    ) {
        // List order is the on-screen order: title, member first name, barcode of the membership
        // id, then the info text, with each text tagged by a variant.
        val widgetList: List<BarcodeViewWidget> = listOf(
            BarcodeViewWidget.InfoTextWidget(
                text = title,
                variant = "barcodeTitle",
            ),
            BarcodeViewWidget.InfoTextWidget(
                text = data.firstName,
                variant = "memberName",
            ),
            BarcodeViewWidget.BarcodeWidget(data.membershipId),
            BarcodeViewWidget.InfoTextWidget(
                text = info,
                variant = "smallText",
            ),
        )
        // The title serves both as the UI model title and as the first widget's text.
        mutableState.value = BarcodeViewState.Success(
            barcodeViewUiModel = BarcodeViewUiModel(
                title = title,
                widgets = widgetList,
            ),
        )
    }
}
