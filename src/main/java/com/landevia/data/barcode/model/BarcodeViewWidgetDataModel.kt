/*
 * Closed set of widgets the barcode screen can show, each read by Gson from one JSON widget
 * object.
 */
package com.landevia.data.barcode.model

sealed interface BarcodeViewWidgetDataModel {

    data class BarcodeWidget(
        val barcodeNumber: String,
    ) : BarcodeViewWidgetDataModel

    data class InfoTextWidget(
        val text: String,
        val variant: String,
    ) : BarcodeViewWidgetDataModel
}
