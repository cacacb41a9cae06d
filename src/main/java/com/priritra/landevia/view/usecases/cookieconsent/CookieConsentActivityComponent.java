/*
 * Declares the one inject method for CookieConsentActivity, called by
 * Hilt_CookieConsentActivity.inject.
 */
package com.priritra.landevia.view.usecases.cookieconsent;

public interface CookieConsentActivityComponent {
  void inject(CookieConsentActivity cookieConsentActivity);
}
