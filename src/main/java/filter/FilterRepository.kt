/*
 * Contract for running a product filter request and returning its result.
 */
package filter

import com.landevia.data.filter.model.FilterRequestBody
import com.landevia.data.filter.model.FilterResultDataModel

interface FilterRepository {
    suspend fun filter(filterRequestBody: FilterRequestBody): FilterResultDataModel
}
