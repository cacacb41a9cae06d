/*
 * Implements PopRepository by passing each request straight to the network data source and
 * returning its result unchanged, with no caching or mapping.
 */
package pop.repository

import com.landevia.data.pop.model.PopDataModel
import com.landevia.data.pop.model.PopRequestData
import zennotor.PopNetworkDataSource

class PopRepositoryImpl(
    private val networkDataSource: PopNetworkDataSource,
) : PopRepository {
    override suspend fun fetchPopData(requestData: PopRequestData): PopDataModel {
        return networkDataSource.getPopResults(requestData)
    }
}
