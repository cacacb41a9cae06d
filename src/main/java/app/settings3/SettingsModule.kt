package app.settings3

import app.settings.usecase.NoOpSettingsResetAction
import app.settings.usecase.SettingsResetAction
import dagger.Provides
import javax.inject.Singleton

object SettingsModule {

    /**
     * Binds the reset action to a no-op implementation, one instance per component.
     */
    @Singleton
    @Provides
    fun provideSettingsRepository(): SettingsResetAction = NoOpSettingsResetAction()
}
