/*
 * Declares a suspending search that turns a SearchRequestBody into a SearchResultDataModel.
 */
package app.search3

import com.landevia.data.srp.model.SearchRequestBody
import com.landevia.data.srp.model.SearchResultDataModel

interface SearchRepository {
    suspend fun search(searchRequestBody: SearchRequestBody): SearchResultDataModel
}
