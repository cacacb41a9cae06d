/*
 * Declares inject for CookieConsentSettingsFragment; Hilt_CookieConsentSettingsFragment casts its
 * component to this.
 */
package com.priritra.landevia.view.usecases.cookieconsent;

public interface CookieConsentSheetComponent {
  void inject(CookieConsentSettingsFragment cookieConsentSettingsFragment);
}
