/*
 * Builds a FirebaseRemoteConfigInitializationHandler from the ApplicationInformation given by its
 * provider, via RemoteConfigModule.provideFirebaseRemoteConfig, and passes the result through
 * d_2.d. Nothing is cached, so each get() reads the provider and calls the module anew. create()
 * is an alternative to the constructor, and the static method skips the factory altogether.
 */
package com.priritra.landevia.core.remote.config.di;

import com.priritra.landevia.core.remote.config.firebaseremote.FirebaseRemoteConfigInitializationHandler;

import app.core.ApplicationInformation;

import if_.d_2;
import if_.e_2;

import uf.a_2;

public final class RemoteConfigModule_ProvideFirebaseRemoteConfigFactory implements e_2 {
  private final RemoteConfigModule module;

  private final a_2<ApplicationInformation> applicationInformationProvider;

  public RemoteConfigModule_ProvideFirebaseRemoteConfigFactory(RemoteConfigModule module,
      a_2<ApplicationInformation> applicationInformationProvider) {
    this.module = module;
    this.applicationInformationProvider = applicationInformationProvider;
  }

  @Override
  public FirebaseRemoteConfigInitializationHandler get() {
    // The provider is read on every call, so the module gets whatever ApplicationInformation the
    // provider returns at that moment.
    return provideFirebaseRemoteConfig(module, applicationInformationProvider.get());
  }

  public static RemoteConfigModule_ProvideFirebaseRemoteConfigFactory create(RemoteConfigModule module,
      a_2<ApplicationInformation> applicationInformationProvider) {
    return new RemoteConfigModule_ProvideFirebaseRemoteConfigFactory(module, applicationInformationProvider);
  }

  public static FirebaseRemoteConfigInitializationHandler provideFirebaseRemoteConfig(
      RemoteConfigModule instance, ApplicationInformation applicationInformation) {
    return d_2.d(instance.provideFirebaseRemoteConfig(applicationInformation));
  }
}
