/*
 * Binds PopRepository to PopRepositoryImpl around the injected network data source, so callers
 * depend only on the interface.
 */
package app.di7

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import zennotor.PopNetworkDataSource
import pop.repository.PopRepository
import pop.repository.PopRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

  @Provides
  fun provideRepository(networkDataSource: PopNetworkDataSource): PopRepository {
    return PopRepositoryImpl(networkDataSource)
  }
}
