/*
 * Wires the home data layer: ConfigurationManager, the preview API and Gson build the data source,
 * SharedPreferences builds the preview preferences, and both feed the repository.
 */
package remote.module

import android.content.SharedPreferences
import homeapi.AppHomePreviewApi
import app.home.repository.HomeRepository
import app.home.repository.HomeRepositoryImpl
import app.home2.AppHomeDataSource
import app.home2.ContentfulPreviewPreferences
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The home data layer: one data source, repository and preview store for the app.
 */
@Module
@InstallIn(SingletonComponent::class)
object DataSourceModule {

    @Provides
    @Singleton
    fun provideAppHomeDataSource(
        configManager: ConfigurationManager,
          appHomeApiService: AppHomePreviewApi,
          gson: Gson
      ): AppHomeDataSource {
          return AppHomeDataSource(configManager, appHomeApiService, gson)
      }

    /**
     * Dagger builds both arguments from the other providers first; declaration order here does not
     * matter.
     */
    @Provides
    @Singleton
    fun provideAppHomeRepository(
        sharedPreferencesDataSource: ContentfulPreviewPreferences,
        appHomeDataSource: AppHomeDataSource
    ): HomeRepository {
        return HomeRepositoryImpl(sharedPreferencesDataSource, appHomeDataSource)
    }

    /**
     * Needs a SharedPreferences binding in the singleton component, or the graph fails to compile.
     */
    @Provides
    @Singleton
    fun provideSharedPreferencesDataSource(
        sharedPreferences: SharedPreferences
    ): ContentfulPreviewPreferences {
        return ContentfulPreviewPreferences(sharedPreferences)
    }

}
