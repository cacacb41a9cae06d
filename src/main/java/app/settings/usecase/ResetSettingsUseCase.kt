package app.settings.usecase

import app.settings.repository.SettingsRepository

/**
 * Resets settings through the repository, unlike ClearSettingsUseCase, which clears them.
 */
class ResetSettingsUseCase(
    private val settingsRepository: SettingsRepository
) {
    suspend fun execute() {
        settingsRepository.resetSettings()
    }
}
