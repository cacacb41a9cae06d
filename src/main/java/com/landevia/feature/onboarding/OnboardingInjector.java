/*
 * Single-method contract that OnboardingActivityBase.inject() calls, after casting u(), to inject
 * the activity.
 */
package com.landevia.feature.onboarding;

public interface OnboardingInjector {
  void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
