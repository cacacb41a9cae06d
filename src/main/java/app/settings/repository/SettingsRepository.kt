package app.settings.repository

/**
 * The debug panel's stored settings: the home preview mode and the CXP account switch.
 */
interface SettingsRepository {
    /** Turns the home preview on (the enable-preview use case). */
    suspend fun clearSettings()

    /** Turns the home preview off and forgets the chosen preview. */
    suspend fun resetSettings()

    suspend fun isOfflineModeEnabled(): Boolean

    suspend fun setOfflineMode(isEnabled: Boolean)
}
