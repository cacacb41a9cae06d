package barcode.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import app.api.BarcodeApi
import retrofit2.Retrofit

/**
 * Factory class for creating instances of BarcodeApi.
 *
 * This factory creates BarcodeApi instances from the provided Retrofit instance.
 */
@Module
@InstallIn(SingletonComponent::class)
object BarcodeApiFactory {
    /**
     * Creates an instance of BarcodeApi using the provided Retrofit instance.
     *
     * @param retrofit The Retrofit instance used to create the BarcodeApi.
     * @return An instance of BarcodeApi.
     */
    @Provides
    @Singleton
    fun createBarcodeApi(retrofit: Retrofit): BarcodeApi {
        // Retrofit builds a proxy from the annotated interface; Hilt keeps one for the app.
        return retrofit.create(BarcodeApi::class.java)
    }
}
