/*
 * Implements the barcode repository by handing each fetch straight to the network data source,
 * with no caching, retry or mapping in between.
 */
package app.barcode3

import app.barcode2.BarcodeNetworkDataSource
import com.landevia.data.barcode.model.MyAccountAndBarcodeViewDataModel

class BarcodeRepositoryImpl constructor(
    private val barcodeNetworkDataSource: BarcodeNetworkDataSource
) : BarcodeRepository {
    override suspend fun fetchAccountAndBarcode(): MyAccountAndBarcodeViewDataModel {
        return barcodeNetworkDataSource.getMyAccountAndBarcodeViewDataModel()
    }
}
