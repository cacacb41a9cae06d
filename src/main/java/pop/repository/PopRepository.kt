/*
 * Declares a suspending source of pop data for a request.
 */
package pop.repository

import com.landevia.data.pop.model.PopDataModel
import com.landevia.data.pop.model.PopRequestData

interface PopRepository {
    suspend fun fetchPopData(requestData: PopRequestData): PopDataModel
}
