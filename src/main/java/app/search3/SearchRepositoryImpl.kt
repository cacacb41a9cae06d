/*
 * Implements SearchRepository by handing each request straight to the network data source, with no
 * caching or mapping, so exceptions from getSearchResults reach callers unchanged.
 */
package app.search3

import app.search2.SearchProductNetworkDataSource
import com.landevia.data.srp.model.SearchRequestBody
import com.landevia.data.srp.model.SearchResultDataModel

class SearchRepositoryImpl(
    private val networkDataSource: SearchProductNetworkDataSource
) : SearchRepository {
    override suspend fun search(searchRequestBody: SearchRequestBody): SearchResultDataModel {
        return networkDataSource.getSearchResults(searchRequestBody)
    }
}
