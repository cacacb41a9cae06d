/*
 * Hilt module that exposes SearchRepository as a SearchRepositoryImpl wrapping the network data
 * source; it is unscoped, so each injection gets a new repository.
 */
package app.search.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.search2.SearchProductNetworkDataSource
import app.search3.SearchRepository
import app.search3.SearchRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
object RepositoryFactory {
    @Provides
    fun createRepository(
        networkDataSource: SearchProductNetworkDataSource
    ): SearchRepository {
        return SearchRepositoryImpl(networkDataSource)
    }
}
