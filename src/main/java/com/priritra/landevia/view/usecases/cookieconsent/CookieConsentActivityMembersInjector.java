/*
 * One static setter, storing the given NavigationManager in a CookieConsentActivity's router field
 * unchanged.
 */
package com.priritra.landevia.view.usecases.cookieconsent;

import app.navigation4.NavigationManager;

public final class CookieConsentActivityMembersInjector {
  public static void injectRouter(CookieConsentActivity instance, NavigationManager router) {
    instance.router = router;
  }
}
