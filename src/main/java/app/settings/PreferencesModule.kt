package app.settings

import app.preview.PreviewPrefs
import app.settings.repository.SettingsRepository
import app.settings.repository.SettingsRepositoryImpl
import android.content.SharedPreferences
import com.priritra.landevia.core.remote.config.manager.UrlProvider

object PreferencesModule {

    /**
     * Builds a new instance on each call, and nothing here caches it.
     */
    fun provideDataSource(
        sharedPreferences: SharedPreferences
    ): PreviewPrefs {
        return PreviewPrefs(sharedPreferences)
    }

    /**
     * Returns the implementation behind the SettingsRepository interface.
     */
    fun provideRepository(
        sharedPreferencesDataSource: PreviewPrefs,
        urlProvider: UrlProvider
    ): SettingsRepository {
        return SettingsRepositoryImpl(sharedPreferencesDataSource, urlProvider)
    }
}
