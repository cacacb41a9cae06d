/*
 * Hilt module binding the CategoriesRepository interface to its network-backed implementation, fed
 * by the NetworkDataSource from NetworkDataSourceModule.
 */
package app.di2

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.category.datasource.NetworkDataSource
import app.category.repository.CategoriesRepository
import app.category.repository.NetworkCategoriesRepository

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {
    @Provides
    fun provideRepository(networkDataSource: NetworkDataSource): CategoriesRepository {
        // Consumers asking for the interface receive this class.
        return NetworkCategoriesRepository(networkDataSource)
    }
}
