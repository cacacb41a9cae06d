package com.priritra.landevia.view.usecases.cookieconsent

import app.mvp.MvpView
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentSettingViewModel
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentTranslationsViewModel

/**
 * The screens of the consent flow, as CookieConsentPresenter reports to them.
 */
interface CookieConsentView : MvpView {
    fun showTranslations(translations: CookieConsentTranslationsViewModel)

    fun showSettings(model: List<CookieConsentSettingViewModel>)

    fun showCookieConsentSettings(model: List<CookieConsentSettingViewModel>) = showSettings(model)

    fun showError(e: Throwable)

    /** Once the consents are saved the flow is left as with back. */
    fun onCookieConsentSaved() = onBack()

    fun onBack()
}
