/*
 * Supplies CookieConsentViewModelMapper objects: get() and newInstance() build a new mapper on
 * every call, while create() returns one shared factory.
 */
package com.priritra.landevia.domain.models.cookieconsent;

import if_.e_2;

public final class CookieConsentViewModelMapper_Factory implements e_2 {
  @Override
  public CookieConsentViewModelMapper get() {
    return newInstance();
  }

  public static CookieConsentViewModelMapper_Factory create() {
    return InstanceHolder.instance();
  }

  public static CookieConsentViewModelMapper newInstance() {
    return new CookieConsentViewModelMapper();
  }

  /**
   * The JVM initializes this holder only when create() first reads it, so the shared factory is
   * built lazily without explicit locking.
   */
  private static final class InstanceHolder {
    private static final CookieConsentViewModelMapper_Factory INSTANCE = new CookieConsentViewModelMapper_Factory();

    static CookieConsentViewModelMapper_Factory instance() {
      return INSTANCE;
    }
  }
}
