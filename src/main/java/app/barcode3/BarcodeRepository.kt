/*
 * Declares a suspending contract for loading the account and barcode view data in one call.
 */
package app.barcode3

import com.landevia.data.barcode.model.MyAccountAndBarcodeViewDataModel

interface BarcodeRepository {
    suspend fun fetchAccountAndBarcode(): MyAccountAndBarcodeViewDataModel
}
