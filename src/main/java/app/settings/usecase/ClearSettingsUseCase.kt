/*
 * Clears stored settings by delegating to SettingsRepository.clearSettings; nothing is caught or
 * logged here.
 */
package app.settings.usecase

import javax.inject.Inject
import app.settings.repository.SettingsRepository

class ClearSettingsUseCase @Inject constructor(
    private val settingsRepository: SettingsRepository,
) {
    suspend fun execute() {
        settingsRepository.clearSettings()
    }
}
