package barcode.di

import app.api.BarcodeApi
import app.barcode2.BarcodeNetworkDataSource
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson

/**
 * Factory for creating instances of the BarcodeNetworkDataSource.
 */
object BarcodeDataSourceFactory {
    /**
     * Creates a new instance of BarcodeNetworkDataSource.
     *
     * @return A new instance of BarcodeNetworkDataSource.
     */
    fun createBarcodeDataSource(
        configManager: ConfigurationManager,
        barcodeApiService: BarcodeApi,
        gson: Gson,
    ): BarcodeNetworkDataSource {
        // Creates a new data source on each call; sharing one instance is up to the caller.
        return BarcodeNetworkDataSource(configManager, barcodeApiService, gson)
    }
}
