/*
 * Stores one search term through the repository with no error handling, so failures reach the
 * caller.
 */
package search.usecase

import app.search.data.SearchRepository
import javax.inject.Inject

class SaveSearchUseCase @Inject constructor(private val repository: SearchRepository) {

    suspend fun execute(params: String) {
        repository.saveSearchTerm(params)
    }
}
