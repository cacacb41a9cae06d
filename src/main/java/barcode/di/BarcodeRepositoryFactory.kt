package barcode.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import app.barcode2.BarcodeNetworkDataSource
import app.barcode3.BarcodeRepository
import app.barcode3.BarcodeRepositoryImpl

/**
 * Factory for creating instances of the BarcodeRepository.
 */
@Module
@InstallIn(SingletonComponent::class)
object BarcodeRepositoryFactory {
    /**
     * Creates a new instance of BarcodeRepository with the provided data source.
     *
     * @param barcodeNetworkDataSource The data source for barcode data.
     * @return A new instance of BarcodeRepository.
     */
    @Provides
    @Singleton
    fun createBarcodeRepository(barcodeNetworkDataSource: BarcodeNetworkDataSource): BarcodeRepository {
        // Returned as the interface type, so callers depend only on BarcodeRepository and not on
        // the implementation.
        return BarcodeRepositoryImpl(barcodeNetworkDataSource)
    }
}
