/*
 * Reads SharedPreferences from its provider and passes the module's result through d_2.d. create()
 * builds the same factory as the constructor, and the static provideEnvironment lets a caller pass
 * preferences directly without a factory.
 */
package com.priritra.landevia.core.remote.config.di;

import android.content.SharedPreferences;

import com.priritra.landevia.core.remote.config.EnvironmentHelper;

import if_.d_2;
import if_.e_2;

import uf.a_2;

/**
 * Supplies the LandeviaEnvironment from shared preferences through RemoteConfigModule. Each get()
 * asks the module again.
 */
public final class RemoteConfigModule_ProvideEnvironmentFactory implements e_2 {
  private final RemoteConfigModule module;

  private final a_2<SharedPreferences> sharedPreferencesProvider;

  public RemoteConfigModule_ProvideEnvironmentFactory(RemoteConfigModule module,
      a_2<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public EnvironmentHelper.LandeviaEnvironment get() {
    // The preferences provider is called on each get(), before the module, and the module receives
    // whatever instance the provider returns.
    return provideEnvironment(module, sharedPreferencesProvider.get());
  }

  public static RemoteConfigModule_ProvideEnvironmentFactory create(RemoteConfigModule module,
      a_2<SharedPreferences> sharedPreferencesProvider) {
    return new RemoteConfigModule_ProvideEnvironmentFactory(module, sharedPreferencesProvider);
  }

  public static EnvironmentHelper.LandeviaEnvironment provideEnvironment(RemoteConfigModule instance,
      SharedPreferences sharedPreferences) {
    return d_2.d(instance.provideEnvironment(sharedPreferences));
  }
}
