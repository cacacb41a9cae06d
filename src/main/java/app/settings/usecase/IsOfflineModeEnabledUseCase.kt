package app.settings.usecase

import app.settings.repository.SettingsRepository

class IsOfflineModeEnabledUseCase(
    private val settingsRepository: SettingsRepository
) {
    /**
     * Reads the flag from the repository on each call, since nothing is cached here.
     */
    suspend fun isEnabled(): Boolean {
        return settingsRepository.isOfflineModeEnabled()
    }
}
