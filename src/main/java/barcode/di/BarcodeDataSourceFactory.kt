package barcode.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import app.api.BarcodeApi
import app.barcode2.BarcodeNetworkDataSource
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson

/**
 * Factory for creating instances of the BarcodeNetworkDataSource.
 */
@Module
@InstallIn(SingletonComponent::class)
object BarcodeDataSourceFactory {
    /**
     * Creates a new instance of BarcodeNetworkDataSource.
     *
     * @return A new instance of BarcodeNetworkDataSource.
     */
    @Provides
    @Singleton
    fun createBarcodeDataSource(
        configManager: ConfigurationManager,
        barcodeApiService: BarcodeApi,
        gson: Gson,
    ): BarcodeNetworkDataSource {
        // Hilt keeps the one instance made here for the whole app.
        return BarcodeNetworkDataSource(configManager, barcodeApiService, gson)
    }
}
