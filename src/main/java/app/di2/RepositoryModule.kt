package app.di2

import app.category.datasource.NetworkDataSource
import app.category.repository.CategoriesRepository
import app.category.repository.NetworkCategoriesRepository

object RepositoryModule {
    /**
     * Exposes the network-backed implementation through the CategoriesRepository interface.
     */
    fun provideRepository(networkDataSource: NetworkDataSource): CategoriesRepository {
        return NetworkCategoriesRepository(networkDataSource)
    }
}
