/*
 * Runs a product search against the API for a request body, taking country and language from the
 * configuration manager. It then reads the response through getBodyOrThrow with the injected Gson
 * and returns that body's data.
 */
package app.search2

import app.search.api.ProductSearchApi
import app.core.getBodyOrThrow
import com.landevia.data.filter.model.joinToString
import com.landevia.data.srp.model.SearchRequestBody
import com.landevia.data.srp.model.SearchResultDataModel
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson

class SearchProductNetworkDataSource(
    private val configManager: ConfigurationManager,
    private val apiService: ProductSearchApi,
    private val gson: Gson
) {

    suspend fun getSearchResults(searchRequestBody: SearchRequestBody): SearchResultDataModel {
        val countryCode = configManager.countryIsoCode
        val webshopIsocode =
            configManager.applicationConfiguration.remote_config.webshop_isocode
        // A non-null webshop_isocode from remote config takes priority, and languageIsoCode is
        // used only when it is null.
        val languageCode = webshopIsocode ?: configManager.languageIsoCode

        return apiService.searchProducts(
            countryIsoCode = countryCode,
            languageIsoCode = languageCode,
            q = searchRequestBody.query,
            facets = searchRequestBody.filters?.joinToString(),
            pageNumber = searchRequestBody.page,
            sortOrder = searchRequestBody.sortOrder
        ).getBodyOrThrow(gson).data

    }
}
