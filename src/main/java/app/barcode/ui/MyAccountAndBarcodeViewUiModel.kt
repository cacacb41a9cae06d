/*
 * Pairs the account and barcode screen UI models that the mapper builds together.
 */
package app.barcode.ui

data class MyAccountAndBarcodeViewUiModel(
    val myAccountBarcodeViewUIModel: MyAccountBarcodeViewUiModel,
    val barcodeViewUIModel: BarcodeViewUiModel
)
