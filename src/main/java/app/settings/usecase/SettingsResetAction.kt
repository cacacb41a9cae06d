/*
 * Suspendable reset step; implementations such as NoOpSettingsResetAction supply the actual work.
 */
package app.settings.usecase

interface SettingsResetAction {
    suspend fun execute()
}
