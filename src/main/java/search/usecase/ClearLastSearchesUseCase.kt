package search.usecase

import app.search.data.SearchRepository

class ClearLastSearchesUseCase(private val repository: SearchRepository) {

    /**
     * Repository exceptions are not caught; they reach the caller.
     */
    suspend fun execute() {
        repository.clearSearchHistory()
    }
}
