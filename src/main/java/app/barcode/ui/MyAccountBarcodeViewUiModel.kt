/*
 * Holds the account screen's title and its ordered list of widgets.
 */
package app.barcode.ui

data class MyAccountBarcodeViewUiModel(
    val title: String,
    val widgets: List<MyAccountWidget>
)
