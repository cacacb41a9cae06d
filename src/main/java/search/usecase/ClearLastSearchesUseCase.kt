/*
 * Deletes the stored search history through the repository and lets any exception reach the
 * caller.
 */
package search.usecase

import app.search.data.SearchRepository
import javax.inject.Inject

class ClearLastSearchesUseCase @Inject constructor(private val repository: SearchRepository) {

    suspend fun execute() {
        repository.clearSearchHistory()
    }
}
