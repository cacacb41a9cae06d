/*
 * Hilt module in the singleton component that wires the search data chain. The Retrofit instance
 * builds SuggestionApi, which goes with the config manager and Gson into the network data source,
 * which goes with the last-searches store into the repository. None of the providers is scoped, so
 * each injection builds new instances.
 */
package app.search.di

import app.search.LastSearchesStore
import app.search.SearchNetworkDataSource
import app.search.data.SearchRepository
import app.search.data.SearchRepositoryImpl
import com.google.gson.Gson
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import data.search.api.SuggestionApi
import retrofit2.Retrofit

/**
 * The search screen's chain: suggestions from the network, last searches from the store.
 */
@Module
@InstallIn(SingletonComponent::class)
object SuggestionModule {
    /**
     * Retrofit generates the implementation from the interface's annotations; the Retrofit
     * instance must itself be bound in the graph.
     */
    @Provides
    fun provideSuggestionApi(retrofit: Retrofit): SuggestionApi = retrofit.create(SuggestionApi::class.java)

    @Provides
    fun provideSearchNetworkDataSource(
        configManager: ConfigurationManager,
        apiService: SuggestionApi,
        gson: Gson,
    ): SearchNetworkDataSource = SearchNetworkDataSource(configManager, apiService, gson)

    /**
     * Only the SearchRepository interface is bound; asking for SearchRepositoryImpl directly is
     * not provided here.
     */
    @Provides
    fun provideSearchRepository(
        networkDataSource: SearchNetworkDataSource,
        lastSearchesStore: LastSearchesStore,
    ): SearchRepository = SearchRepositoryImpl(networkDataSource, lastSearchesStore)
}
