/*
 * A view of the consent flow that draws from an XML layout. Of its view callbacks, only onBack
 * acts: translations, settings and errors from the presenter are ignored, so whatever the
 * presenter reports leaves the screen as it is. Because CookieConsentView routes
 * onCookieConsentSaved to onBack, a save also ends the activity with RESULT_CANCELED, just as the
 * close button does.
 */
package com.priritra.landevia.view.usecases.cookieconsent

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import app.mvp.BaseFragment
import com.priritra.landevia.R
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentSettingViewModel
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentTranslationsViewModel
import dagger.hilt.android.AndroidEntryPoint
import presentation.cookieconsent.CookieConsentPresenter

/**
 * Shown when the consent texts could not be loaded: it says so, and its button leaves the flow.
 */
@AndroidEntryPoint(BaseFragment::class)
class CookieConsentFragment : Hilt_CookieConsentFragment<CookieConsentView, CookieConsentPresenter>(), CookieConsentView {

    override fun getLayoutId(): Int = R.layout.fragment_cookie_consent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<Hilt_CookieConsentFragment>.onViewCreated(view, savedInstanceState)
        // The close button in the layout runs the same onBack that the view contract uses.
        view.findViewById<Button>(R.id.btCookieConsentClose).setOnClickListener { onBack() }
    }

    override fun showTranslations(translations: CookieConsentTranslationsViewModel) = Unit

    override fun showSettings(model: List<CookieConsentSettingViewModel>) = Unit

    override fun showError(e: Throwable) = Unit

    override fun onBack() {
        // The result has to be set before finish(), because the activity hands its result back
        // when it finishes. Both back and a save report RESULT_CANCELED.
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }
}
