/*
 * Fetches filtered search results from FilterApi for the configured country and language. It
 * forwards the request's query, category, facets and sort, then returns the data of the response
 * body.
 */
package data.filter.network

import app.core.getBodyOrThrow
import com.landevia.data.filter.model.FilterRequestBody
import com.landevia.data.filter.model.FilterResultDataModel
import com.landevia.data.filter.model.joinToString
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson
import filter.api.FilterApi

class FilterProductNetworkDataSource(
    private val configManager: ConfigurationManager,
    private val apiService: FilterApi,
    private val gson: Gson,
) {
    suspend fun getSearchResults(filterRequestBody: FilterRequestBody): FilterResultDataModel {
        val country = configManager.countryIsoCode
        // The remote-config webshop code wins; languageIsoCode is used only when it is null.
        val language =
            configManager.applicationConfiguration.remote_config.webshop_isocode
                ?: configManager.languageIsoCode
        val response = apiService.searchFilters(
            country, language,
            filterRequestBody.query,
            filterRequestBody.categoryId,
            filterRequestBody.facets?.joinToString(),
            filterRequestBody.sortId,
        )
        return response.getBodyOrThrow(gson).data
    }
}
