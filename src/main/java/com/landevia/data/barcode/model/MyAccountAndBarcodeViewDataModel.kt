/*
 * Pairs the account and barcode screen models parsed from one JSON object.
 */
package com.landevia.data.barcode.model

data class MyAccountAndBarcodeViewDataModel(
    val myAccountViewDataModel: MyAccountViewDataModel,
    val barcodeViewDataModel: BarcodeViewDataModel,
)
