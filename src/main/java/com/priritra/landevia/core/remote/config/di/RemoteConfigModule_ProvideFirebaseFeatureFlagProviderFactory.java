/*
 * Supplies a FeatureFlagProvider with no dependency besides the module. Every get() calls
 * RemoteConfigModule.provideFirebaseFeatureFlagProvider() again and passes the result through
 * d_2.d, so whether instances are shared is left to the module.
 */
package com.priritra.landevia.core.remote.config.di;

import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagProvider;

import if_.d_2;
import if_.e_2;

public final class RemoteConfigModule_ProvideFirebaseFeatureFlagProviderFactory implements e_2 {
  private final RemoteConfigModule module;

  public RemoteConfigModule_ProvideFirebaseFeatureFlagProviderFactory(RemoteConfigModule module) {
    this.module = module;
  }

  @Override
  public FeatureFlagProvider get() {
    return provideFirebaseFeatureFlagProvider(module);
  }

  public static RemoteConfigModule_ProvideFirebaseFeatureFlagProviderFactory create(RemoteConfigModule module) {
    return new RemoteConfigModule_ProvideFirebaseFeatureFlagProviderFactory(module);
  }

  /**
   * Static entry point that callers can use without building a factory.
   */
  public static FeatureFlagProvider provideFirebaseFeatureFlagProvider(RemoteConfigModule instance) {
    return d_2.d(instance.provideFirebaseFeatureFlagProvider());
  }
}
