/*
 * Dagger factory for IntroDataMapper: create() hands out one shared factory, while get() and
 * newInstance() build a fresh, unscoped mapper on every call.
 */
package com.priritra.landevia.domain.models.intro;

import dagger.internal.Factory;

public final class IntroDataMapper_Factory implements Factory<IntroDataMapper> {
  private static final IntroDataMapper_Factory INSTANCE = new IntroDataMapper_Factory();

  public static IntroDataMapper_Factory create() {
    return INSTANCE;
  }

  public static IntroDataMapper newInstance() {
    return new IntroDataMapper();
  }

  @Override
  public IntroDataMapper get() {
    return newInstance();
  }
}
