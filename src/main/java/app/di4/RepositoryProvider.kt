/*
 * Hilt singleton-component module that supplies the filter Repository type as a RepositoryImpl
 * built on the injected network data source.
 */
package app.di4

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import data.filter.network.FilterProductNetworkDataSource
import filter.FilterRepository as Repository
import filter.RepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
object RepositoryProvider {
    @Provides
    fun provideRepository(networkDataSource: FilterProductNetworkDataSource): Repository {
        return RepositoryImpl(networkDataSource)
    }
}
