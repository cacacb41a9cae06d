/*
 * Reads whether offline mode is enabled and passes the SettingsRepository answer through
 * unchanged.
 */
package app.settings.usecase

import javax.inject.Inject
import app.settings.repository.SettingsRepository

class IsOfflineModeEnabledUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository
) {
    suspend fun isEnabled(): Boolean {
        return settingsRepository.isOfflineModeEnabled()
    }
}
