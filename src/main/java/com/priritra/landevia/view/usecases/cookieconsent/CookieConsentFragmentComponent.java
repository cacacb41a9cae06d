/*
 * Declares inject for CookieConsentDownloadFragment; Hilt_CookieConsentDownloadFragment casts its
 * component to this.
 */
package com.priritra.landevia.view.usecases.cookieconsent;

public interface CookieConsentFragmentComponent {
  void inject(CookieConsentDownloadFragment cookieConsentDownloadFragment);
}
