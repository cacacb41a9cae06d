/*
 * Wraps three order-tracking API calls that share the same locale arguments. Each call sends the
 * country ISO code and the webshop ISO code from remote config, falling back to the language ISO
 * code when that value is null. Each response goes through getBodyOrThrow with the shared Gson
 * instance, and its data field is returned.
 */
package J3

import app.core.getBodyOrThrow
import app.tracking.api.OrderTrackingApi
import com.landevia.core.tracking.data.models.DynamicYieldRequestBody
import com.landevia.core.tracking.data.models.tracking.TrackingBasketDataModel
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson

class TrackingNetworkDataSource(
    private val configManager: ConfigurationManager,
    private val apiService: OrderTrackingApi,
    private val gson: Gson,
) {
    suspend fun getTrackingBasket(): TrackingBasketDataModel? {
        // For example, with webshop_isocode null and language "de", "de" is sent as the second
        // argument.
        return apiService.fetchBasketTracking(
            configManager.countryIsoCode,
            configManager.applicationConfiguration.remote_config.webshop_isocode
                ?: configManager.languageIsoCode,
        ).getBodyOrThrow(gson).data
    }

    suspend fun trackImageTeaserClicked(event: String): String? {
        // The event string is sent as the request body. The result is the response's data string,
        // which may be null.
        return apiService.postDynamicYieldEngagement(
            configManager.countryIsoCode,
            configManager.applicationConfiguration.remote_config.webshop_isocode
                ?: configManager.languageIsoCode,
            DynamicYieldRequestBody(event),
        ).getBodyOrThrow(gson).data
    }


    suspend fun trackOrderSuccess(): String? {
        val result = apiService.fetchOrderSuccess(
            configManager.countryIsoCode,
            configManager.applicationConfiguration.remote_config.webshop_isocode
                ?: configManager.languageIsoCode
        )
        // The let only returns data unchanged, so a null data value is returned as null.
        result.getBodyOrThrow(gson).data.let {
            return it
        }
    }
}
