/*
 * Declares inject for CookieConsentFragment; Hilt_CookieConsentFragment casts its component to
 * this.
 */
package com.priritra.landevia.view.usecases.cookieconsent;

public interface CookieConsentScreenComponent {
  void inject(CookieConsentFragment cookieConsentFragment);
}
