/*
 * Holds one static check, alwaysEnabled, that returns true on every call.
 */
package com.landevia.feature.onboarding;

public final class OnboardingFeatures {
  public static boolean alwaysEnabled() {
    return true;
  }
}
