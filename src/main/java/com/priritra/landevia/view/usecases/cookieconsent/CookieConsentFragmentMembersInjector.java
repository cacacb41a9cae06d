/*
 * Its only method stores the given NavigationHost in a CookieConsentDownloadFragment's navigator
 * field, overwriting any previous value.
 */
package com.priritra.landevia.view.usecases.cookieconsent;

import app.navigation4.NavigationHost;

public final class CookieConsentFragmentMembersInjector {
  public static void injectNavigator(CookieConsentDownloadFragment instance, NavigationHost navigator) {
    instance.navigator = navigator;
  }
}
