/*
 * SettingsResetAction whose execute returns at once without doing any work.
 */
package app.settings.usecase

class NoOpSettingsResetAction : SettingsResetAction {
    override suspend fun execute() {
        // No-op
    }
}
