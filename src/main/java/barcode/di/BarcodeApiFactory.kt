package barcode.di

import app.api.BarcodeApi
import retrofit2.Retrofit

/**
 * Factory class for creating instances of BarcodeApi.
 *
 * This factory creates BarcodeApi instances from the provided Retrofit instance.
 */
object BarcodeApiFactory {
    /**
     * Creates an instance of BarcodeApi using the provided Retrofit instance.
     *
     * @param retrofit The Retrofit instance used to create the BarcodeApi.
     * @return An instance of BarcodeApi.
     */
    fun createBarcodeApi(retrofit: Retrofit): BarcodeApi {
        // Retrofit builds a proxy from the annotated interface; each call makes a new proxy.
        return retrofit.create(BarcodeApi::class.java)
    }
}
