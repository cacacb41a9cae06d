/*
 * Hilt module in the singleton component that wires the remote-config layer, so every injection
 * site shares one instance of each provided type per process. The feature-flag provider feeds
 * ConfigurationManager, which in turn feeds UrlProvider together with SharedPreferences and the
 * application context, and Hilt builds them in that dependency order. The environment is parsed
 * from SharedPreferences.
 */
package com.priritra.landevia.core.remote.config.di

import android.content.Context
import android.content.SharedPreferences

import com.priritra.landevia.core.remote.config.EnvironmentHelper
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagProvider
import com.priritra.landevia.core.remote.config.featureflags.FirebaseFeatureFlagProvider
import com.priritra.landevia.core.remote.config.firebaseremote.FirebaseRemoteConfigInitializationHandler
import com.priritra.landevia.core.remote.config.firebaseremote.FirebaseRemoteConfigProvider
import com.priritra.landevia.core.remote.config.firebaseremote.RemoteConfigProvider
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.remote.config.manager.UrlProvider

import app.core.ApplicationInformation

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class RemoteConfigModule {

    /**
     * Read once per process, so a change to LANDEVIA_ENVIRONMENT takes effect only after restart. A
     * missing key falls back to PROD, but a stored name matching no constant makes valueOf throw.
     */
    @Provides
    @Singleton
    fun provideEnvironment(sharedPreferences: SharedPreferences): EnvironmentHelper.LandeviaEnvironment =
        EnvironmentHelper.LandeviaEnvironment.valueOf(sharedPreferences.getString("LANDEVIA_ENVIRONMENT", "PROD") ?: "PROD")

    @Provides
    @Singleton
    fun provideConfigurationManager(
        featureFlagProvider: FeatureFlagProvider,
        sharedPreferences: SharedPreferences,
    ): ConfigurationManager =
        ConfigurationManager(featureFlagProvider, sharedPreferences)

    /**
     * The application context is injected rather than an activity context, so this singleton never
     * holds a screen that has been destroyed.
     */
    @Provides
    @Singleton
    fun provideUrlProvider(
        @ApplicationContext context: Context,
        configManager: ConfigurationManager,
        sharedPreferences: SharedPreferences,
    ): UrlProvider = UrlProvider(context, configManager, sharedPreferences)

    /**
     * Construction does not touch Firebase. init must run before instance or reset are used,
     * because both read a lateinit field.
     */
    @Provides
    @Singleton
    fun provideFirebaseRemoteConfig(applicationInformation: ApplicationInformation) =
        FirebaseRemoteConfigInitializationHandler(applicationInformation)

    /**
     * This provider and the next have no dependencies and read the global Firebase instance on
     * every call. Until a fetch is activated, they return in-app defaults or the static defaults.
     */
    @Provides
    @Singleton
    fun provideFirebaseFeatureFlagProvider(): FeatureFlagProvider = FirebaseFeatureFlagProvider()

    @Provides
    @Singleton
    fun provideFirebaseRemoteConfigProvider(): RemoteConfigProvider =
        FirebaseRemoteConfigProvider()
}
