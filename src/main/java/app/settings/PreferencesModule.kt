/*
 * Hilt module in the singleton component. It provides one PreviewPrefs built on the injected
 * SharedPreferences and one SettingsRepository built from that PreviewPrefs and a UrlProvider.
 * Because both are @Singleton, every injection shares the same instances, and the repository gets
 * the same PreviewPrefs that other consumers receive.
 */
package app.settings

import app.preview.PreviewPrefs
import app.settings.repository.SettingsRepository
import app.settings.repository.SettingsRepositoryImpl
import android.content.SharedPreferences
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PreferencesModule {

    @Provides
    @Singleton
    fun provideDataSource(
        sharedPreferences: SharedPreferences
    ): PreviewPrefs {
        // SharedPreferences must be bound elsewhere in the graph; otherwise Hilt fails when the
        // graph is generated.
        return PreviewPrefs(sharedPreferences)
    }

    @Provides
    @Singleton
    fun provideRepository(
        sharedPreferencesDataSource: PreviewPrefs,
        urlProvider: UrlProvider
    ): SettingsRepository {
        return SettingsRepositoryImpl(sharedPreferencesDataSource, urlProvider)
    }
}
