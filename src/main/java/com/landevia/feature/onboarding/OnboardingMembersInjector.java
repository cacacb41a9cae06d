/*
 * Static setters that write a UriStore and a NavigationHost straight into an OnboardingActivity's
 * adjustDeferredDeepLinkManager and navigator fields, without checks, so any value, including
 * null, is stored as given.
 */
package com.landevia.feature.onboarding;

import app.deeplink.UriStore;
import app.navigation4.NavigationHost;

public final class OnboardingMembersInjector {
  public static void injectAdjustDeferredDeepLinkManager(OnboardingActivity instance,
                                                         UriStore otherInstance) {
    instance.adjustDeferredDeepLinkManager = otherInstance;
  }

  public static void injectNavigator(OnboardingActivity instance,
                                     NavigationHost otherInstance) {
    instance.navigator = otherInstance;
  }

}
