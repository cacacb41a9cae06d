package app.search.di

import app.search2.SearchProductNetworkDataSource
import app.search3.SearchRepository
import app.search3.SearchRepositoryImpl

/**
 * Returns a new instance per call, typed as the interface.
 */
object RepositoryFactory {
    fun createRepository(
        networkDataSource: SearchProductNetworkDataSource
    ): SearchRepository {
        return SearchRepositoryImpl(networkDataSource)
    }
}
