/*
 * Provides two singletons: a TimedCache created with no arguments, which AccountRepositoryImpl
 * receives, and a LastSearchesStore built from the configuration manager, the default
 * SharedPreferences and the shared Gson.
 */
package app.di5

import android.content.SharedPreferences
import app.cache.TimedCache
import app.search.LastSearchesStore
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object ConfigModule {

    @Provides
    @Singleton
    fun provideCacheDataSource(): TimedCache =
        TimedCache()

    @Provides
    @Singleton
    fun provideConfigRepository(
        configManager: ConfigurationManager,
        sharedPreferences: SharedPreferences,
        gson: Gson
    ): LastSearchesStore = LastSearchesStore(configManager, sharedPreferences, gson)
}
