/*
 * Builds a UrlProvider from a Context, a ConfigurationManager and SharedPreferences, each taken
 * from its own provider, through RemoteConfigModule.provideUrlProvider, and passes the result
 * through d_2.d. Nothing is cached. Every get() reads all three providers, in the order context,
 * configuration manager, preferences, and then calls the module.
 */
package com.priritra.landevia.core.remote.config.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.priritra.landevia.core.remote.config.manager.ConfigurationManager;
import com.priritra.landevia.core.remote.config.manager.UrlProvider;

import if_.d_2;
import if_.e_2;

import uf.a_2;

public final class RemoteConfigModule_ProvideUrlProviderFactory implements e_2 {
  private final RemoteConfigModule module;

  private final a_2<Context> contextProvider;

  private final a_2<ConfigurationManager> configManagerProvider;

  private final a_2<SharedPreferences> sharedPreferencesProvider;

  /**
   * The three providers are stored, not called. They are first read in get(), so building the
   * factory does no lookups.
   */
  public RemoteConfigModule_ProvideUrlProviderFactory(RemoteConfigModule module,
      a_2<Context> contextProvider, a_2<ConfigurationManager> configManagerProvider,
      a_2<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configManagerProvider = configManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UrlProvider get() {
    return provideUrlProvider(module, contextProvider.get(), configManagerProvider.get(), sharedPreferencesProvider.get());
  }

  public static RemoteConfigModule_ProvideUrlProviderFactory create(RemoteConfigModule module,
      a_2<Context> contextProvider, a_2<ConfigurationManager> configManagerProvider,
      a_2<SharedPreferences> sharedPreferencesProvider) {
    return new RemoteConfigModule_ProvideUrlProviderFactory(module, contextProvider, configManagerProvider, sharedPreferencesProvider);
  }

  public static UrlProvider provideUrlProvider(RemoteConfigModule instance, Context context,
      ConfigurationManager configManager, SharedPreferences sharedPreferences) {
    return d_2.d(instance.provideUrlProvider(context, configManager, sharedPreferences));
  }
}
