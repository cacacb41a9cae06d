package app.di4

import data.filter.network.FilterProductNetworkDataSource
import data.filter.repository.Repository
import data.filter.repository.RepositoryImpl

object RepositoryProvider {
    /**
     * Each call wraps the given data source in a new RepositoryImpl.
     */
    fun provideRepository(networkDataSource: FilterProductNetworkDataSource): Repository {
        return RepositoryImpl(networkDataSource)
    }
}
