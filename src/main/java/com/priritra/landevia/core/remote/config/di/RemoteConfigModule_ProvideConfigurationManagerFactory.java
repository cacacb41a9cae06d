/*
 * Supplies a ConfigurationManager by handing a FeatureFlagProvider and SharedPreferences, taken
 * from their own providers, to RemoteConfigModule.provideConfigurationManager, and passes the
 * result through d_2.d. Nothing is cached here, so every get() reads both providers and calls the
 * module again. Callers can build the factory with create() or the constructor, or skip it and
 * call the static method with the dependencies in hand.
 */
package com.priritra.landevia.core.remote.config.di;

import android.content.SharedPreferences;

import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagProvider;
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager;

import if_.d_2;
import if_.e_2;

import uf.a_2;

public final class RemoteConfigModule_ProvideConfigurationManagerFactory implements e_2 {
  private final RemoteConfigModule module;

  private final a_2<FeatureFlagProvider> featureFlagProvider;

  private final a_2<SharedPreferences> sharedPreferencesProvider;

  public RemoteConfigModule_ProvideConfigurationManagerFactory(RemoteConfigModule module,
      a_2<FeatureFlagProvider> featureFlagProvider,
      a_2<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.featureFlagProvider = featureFlagProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ConfigurationManager get() {
    // Both providers are read before the module is called, in argument order: feature flags first,
    // then preferences.
    return provideConfigurationManager(module, featureFlagProvider.get(), sharedPreferencesProvider.get());
  }

  public static RemoteConfigModule_ProvideConfigurationManagerFactory create(RemoteConfigModule module,
      a_2<FeatureFlagProvider> featureFlagProvider,
      a_2<SharedPreferences> sharedPreferencesProvider) {
    return new RemoteConfigModule_ProvideConfigurationManagerFactory(module, featureFlagProvider, sharedPreferencesProvider);
  }

  public static ConfigurationManager provideConfigurationManager(RemoteConfigModule instance,
      FeatureFlagProvider featureFlagProvider, SharedPreferences sharedPreferences) {
    return d_2.d(instance.provideConfigurationManager(featureFlagProvider, sharedPreferences));
  }
}
