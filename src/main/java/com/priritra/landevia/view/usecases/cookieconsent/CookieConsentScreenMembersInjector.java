/*
 * Stores a uf.a_2 of CookieConsentPresenter in CookieConsentFragment's presenterProvider field;
 * the setter only assigns it and makes no other call on it.
 */
package com.priritra.landevia.view.usecases.cookieconsent;

import presentation.cookieconsent.CookieConsentPresenter;

public final class CookieConsentScreenMembersInjector {
  public static void injectPresenterProvider(CookieConsentFragment instance,
      uf.a_2<CookieConsentPresenter> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
