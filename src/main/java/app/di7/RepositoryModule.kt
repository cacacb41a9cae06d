package app.di7

import zennotor.PopNetworkDataSource
import pop.repository.PopRepository
import pop.repository.PopRepositoryImpl

object RepositoryModule {

  /**
   * Each call wraps the given data source in a new repository.
   */
  fun provideRepository(networkDataSource: PopNetworkDataSource): PopRepository {
    return PopRepositoryImpl(networkDataSource)
  }
}
