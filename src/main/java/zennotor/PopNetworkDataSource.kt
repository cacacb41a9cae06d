/*
 * Fetches one product page for a category through the product page API. The country and language
 * codes come from the configuration manager, and the filters, page and sort order come from the
 * request. The response goes to getBodyOrThrow with Gson, and its data field is returned.
 */
package zennotor

import app.api.product.ProductPageApi
import app.core.getBodyOrThrow
import com.landevia.data.filter.model.joinToString
import com.landevia.data.pop.model.PopDataModel
import com.landevia.data.pop.model.PopRequestData
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson

class PopNetworkDataSource (
    private val configManager: ConfigurationManager,
    private val apiService: ProductPageApi,
    private val gson: Gson
) {

    suspend fun getPopResults(popRequestData: PopRequestData): PopDataModel {
        val countryIsoCode = configManager.countryIsoCode
        // The configured webshop ISO code wins; the language ISO code is the fallback
        val languageIsoCode =
            configManager.applicationConfiguration.remote_config.webshop_isocode
                ?: configManager.languageIsoCode

        return apiService.fetchProductPage(
            countryIsoCode = countryIsoCode,
            languageIsoCode = languageIsoCode,
            categoryId = popRequestData.categoryId,
            facets = popRequestData.filters?.joinToString(),
            pageNumber = popRequestData.page,
            sortOrder = popRequestData.sortOrder
        ).getBodyOrThrow(gson).data
    }
}
