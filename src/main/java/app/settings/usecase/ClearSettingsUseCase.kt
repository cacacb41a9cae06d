package app.settings.usecase

import app.settings.repository.SettingsRepository

/**
 * Clears stored settings through the repository, unlike ResetSettingsUseCase, which resets them.
 */
class ClearSettingsUseCase(
    private val settingsRepository: SettingsRepository,
) {
    suspend fun execute() {
        settingsRepository.clearSettings()
    }
}
