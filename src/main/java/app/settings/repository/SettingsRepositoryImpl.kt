/*
 * Each member hands straight to PreviewPrefs and adds no logic of its own.
 */
package app.settings.repository

import app.preview.PreviewPrefs
import com.priritra.landevia.core.remote.config.manager.UrlProvider

/**
 * The settings kept in the preview preferences.
 */
class SettingsRepositoryImpl(
    private val previewPrefs: PreviewPrefs,
    private val urlProvider: UrlProvider,
) : SettingsRepository {
    override suspend fun clearSettings() = previewPrefs.enablePreview()

    override suspend fun resetSettings() = previewPrefs.clearPreviewState()

    /**
     * Offline mode is read from, and written to, the CXP account flag.
     */
    override suspend fun isOfflineModeEnabled(): Boolean = previewPrefs.isCxpAccountEnabled()

    override suspend fun setOfflineMode(isEnabled: Boolean) = previewPrefs.setCxpAccountEnabled(isEnabled)
}
