package remote.module

import android.content.SharedPreferences
import homeapi.AppHomePreviewApi
import app.home.repository.HomeRepository
import app.home.repository.HomeRepositoryImpl
import app.home2.AppHomeDataSource
import app.home2.ContentfulPreviewPreferences
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson

/**
 * Plain factory functions. Callers pass in every dependency, and each call builds a new instance.
 */
object DataSourceModule {

    fun provideAppHomeDataSource(
        configManager: ConfigurationManager,
          appHomeApiService: AppHomePreviewApi,
          gson: Gson
      ): AppHomeDataSource {
          return AppHomeDataSource(configManager, appHomeApiService, gson)
      }

    /**
     * The repository is built from the preview preferences and the home data source.
     */
    fun provideAppHomeRepository(
        sharedPreferencesDataSource: ContentfulPreviewPreferences,
        appHomeDataSource: AppHomeDataSource
    ): HomeRepository {
        return HomeRepositoryImpl(sharedPreferencesDataSource, appHomeDataSource)
    }

    /**
     * Wraps the given SharedPreferences. Values it keeps are held in that store.
     */
    fun provideSharedPreferencesDataSource(
        sharedPreferences: SharedPreferences
    ): ContentfulPreviewPreferences {
        return ContentfulPreviewPreferences(sharedPreferences)
    }

}
