/*
 * Adds a NoOpSettingsResetAction to a Dagger map multibinding under the key "beta", so any
 * injected Map<String, SettingsResetAction> holds this singleton entry.
 */
package app.settings3

import app.settings.usecase.NoOpSettingsResetAction
import app.settings.usecase.SettingsResetAction
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SettingsModule {

    @Singleton
    @Provides
    @IntoMap
    @StringKey("beta")
    fun provideSettingsRepository(): SettingsResetAction = NoOpSettingsResetAction()
}
