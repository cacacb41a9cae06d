/*
 * Turns offline mode on or off by passing the flag straight to SettingsRepository.setOfflineMode.
 */
package app.settings.usecase

import javax.inject.Inject
import app.settings.repository.SettingsRepository

class SetOfflineModeUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository
) {
    suspend fun setEnabled(isEnabled: Boolean) {
        settingsRepository.setOfflineMode(isEnabled)
    }
}
