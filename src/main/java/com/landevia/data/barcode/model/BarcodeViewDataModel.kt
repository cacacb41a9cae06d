/*
 * Holds the barcode screen's title and its widgets in order; the list is empty by default.
 */
package com.landevia.data.barcode.model

data class BarcodeViewDataModel(
    val title: String,
    val widgets: List<BarcodeViewWidgetDataModel> = emptyList(),
)
