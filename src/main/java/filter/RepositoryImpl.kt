/*
 * Answers filter requests by passing the request body straight to the network data source, so that
 * source's results and errors reach the caller unchanged.
 */
package filter

import com.landevia.data.filter.model.FilterRequestBody
import com.landevia.data.filter.model.FilterResultDataModel
import data.filter.network.FilterProductNetworkDataSource

class RepositoryImpl(
    private val networkDataSource: FilterProductNetworkDataSource
) : FilterRepository {

    override suspend fun filter(filterRequestBody: FilterRequestBody): FilterResultDataModel {
        return networkDataSource.getSearchResults(filterRequestBody)
    }

}
