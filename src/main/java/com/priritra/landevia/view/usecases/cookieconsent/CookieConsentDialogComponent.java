/*
 * Declares inject for CookieConsentOverviewFragment; Hilt_CookieConsentOverviewFragment casts its
 * component to this.
 */
package com.priritra.landevia.view.usecases.cookieconsent;

public interface CookieConsentDialogComponent {
  void inject(CookieConsentOverviewFragment cookieConsentOverviewFragment);
}
