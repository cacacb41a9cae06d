/*
 * Supplies a RemoteConfigProvider from RemoteConfigModule.provideFirebaseRemoteConfigProvider(),
 * which takes no arguments. Both get() and the static method run through d_2.d, and each get()
 * calls the module again rather than keeping a result.
 */
package com.priritra.landevia.core.remote.config.di;

import com.priritra.landevia.core.remote.config.firebaseremote.RemoteConfigProvider;

import if_.d_2;
import if_.e_2;

public final class RemoteConfigModule_ProvideFirebaseRemoteConfigProviderFactory implements e_2 {
  private final RemoteConfigModule module;

  public RemoteConfigModule_ProvideFirebaseRemoteConfigProviderFactory(RemoteConfigModule module) {
    // The module is the factory's only state and is set once here.
    this.module = module;
  }

  @Override
  public RemoteConfigProvider get() {
    return provideFirebaseRemoteConfigProvider(module);
  }

  public static RemoteConfigModule_ProvideFirebaseRemoteConfigProviderFactory create(
      RemoteConfigModule module) {
    return new RemoteConfigModule_ProvideFirebaseRemoteConfigProviderFactory(module);
  }

  public static RemoteConfigProvider provideFirebaseRemoteConfigProvider(RemoteConfigModule instance) {
    return d_2.d(instance.provideFirebaseRemoteConfigProvider());
  }
}
