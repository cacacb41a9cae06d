/*
 * Resets settings by delegating to SettingsRepository.resetSettings; nothing is caught or logged
 * here.
 */
package app.settings.usecase

import javax.inject.Inject
import app.settings.repository.SettingsRepository

class ResetSettingsUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository
) {
    suspend fun execute() {
        settingsRepository.resetSettings()
    }
}
