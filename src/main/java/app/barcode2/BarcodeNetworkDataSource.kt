package app.barcode2

import app.api.BarcodeApi
import app.core.getBodyOrThrow
import com.google.gson.Gson
import com.landevia.data.barcode.model.MyAccountAndBarcodeViewDataModel
import com.landevia.data.barcode.model.mapToMyAccountAndBarcodeViewDataModel
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager

/**
 * The member's loyalty card from the server, for the current country and the webshop language (the
 * remote config's, else the app's).
 */
class BarcodeNetworkDataSource(
    private val configManager: ConfigurationManager,
    private val barcodeApi: BarcodeApi,
    private val gson: Gson,
) {
    suspend fun getMyAccountAndBarcodeViewDataModel(): MyAccountAndBarcodeViewDataModel {
        val languageIsoCode = configManager.applicationConfiguration.remote_config.webshop_isocode
            ?: configManager.languageIsoCode
        return barcodeApi.fetchBarcode(configManager.countryIsoCode, languageIsoCode)
            .getBodyOrThrow(gson).data
            .mapToMyAccountAndBarcodeViewDataModel(gson)
    }
}
