/*
 * Shows the consent explanation, the accept-all button and the settings link, using translations
 * set by the caller before it is shown. Accept all goes to the presenter. The settings link pushes
 * the settings fragment with the same translations and restart flag. In restart mode, becoming
 * visible again pops all fragments, unless the settings screen reported a no-change close through
 * the "ConsentDetailViewClosedNoChanges" fragment result. That result sets detailOpened, and
 * opening settings clears it again.
 */
package com.priritra.landevia.view.usecases.cookieconsent

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import com.priritra.landevia.R
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentSettingViewModel
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentTranslationsViewModel
import presentation.cookieconsent.CookieConsentPresenter
import app.util.HtmlFormatter
import app.mvp.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class CookieConsentOverviewFragment : Hilt_CookieConsentOverviewFragment<CookieConsentView, CookieConsentPresenter>(), CookieConsentView {
    /**
     * Set before the fragment is shown. When null, the views keep the texts from the layout.
     */
    var translations: CookieConsentTranslationsViewModel? = null

    private lateinit var cookieConsentExplanationTextView: TextView
    private lateinit var cookieConsentSettingsLinkTextView: TextView
    private lateinit var cookieConsentAcceptAllButton: Button
    private var appRestartRequired: Boolean = false
    /**
     * Cleared each time settings is opened and set to true by the fragment result listener. It
     * decides whether becoming visible again pops the stack.
     */
    private var detailOpened: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one the settings fragment's close listener sends, and the
        // listener is registered here so it exists before settings can be opened.
        setFragmentResultListener("ConsentDetailViewClosedNoChanges") { _, _ ->
            detailOpened = true
        }
        retainInstance = false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cookie_consent_overview
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cookie_consent_overview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<Hilt_CookieConsentOverviewFragment>.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key both give false.
        appRestartRequired = arguments?.getBoolean("args_appRestart_required", false) ?: false

        cookieConsentAcceptAllButton = view.findViewById(R.id.btCookieConsentAcceptAll)
        cookieConsentExplanationTextView = view.findViewById(R.id.tvCookieConsentExplanation)

        cookieConsentSettingsLinkTextView = view.findViewById(R.id.tvCookieConsentSettings)
        cookieConsentSettingsLinkTextView.setOnClickListener(this::onSettingsLinkClicked)
        cookieConsentAcceptAllButton.setOnClickListener(this::onAcceptAllClicked)

        translations?.also { safeTranslations ->
            cookieConsentSettingsLinkTextView.text = safeTranslations.cookieSettingButtonText
            cookieConsentAcceptAllButton.text = safeTranslations.acceptAllText
            // The explanation is nullable and is parsed as HTML; if it is null, the layout text
            // stays.
            translations?.explanationText?.also { explanationText ->
                cookieConsentExplanationTextView.text = HtmlFormatter.parseHtml(explanationText)
            }
        }
    }

    override fun showTranslations(translations: CookieConsentTranslationsViewModel) {
        TODO("Not yet implemented")
    }

    override fun showSettings(model: List<CookieConsentSettingViewModel>) {
        TODO("Not yet implemented")
    }

    override fun showError(e: Throwable) {
        TODO("Not yet implemented")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // Example: in restart mode the user opens settings (detailOpened becomes false) and
            // closes it from its header. The result sets detailOpened to true, so this call skips
            // the pop.
            if (appRestartRequired && !detailOpened) {
                (requireActivity() as CookieConsentActivity).fragmentController.popAllFragments()
            }
        }
    }

    private fun onSettingsLinkClicked(view: View) {
        val fragmentController = (requireActivity() as CookieConsentActivity).fragmentController
        val settingsFragment = CookieConsentSettingsFragment()
        val arguments = Bundle()
        arguments.putBoolean("args_appRestart_required", appRestartRequired)
        settingsFragment.arguments = arguments
        settingsFragment.translations = translations
        // Reset so that only a result sent after this click can stop the pop in onHiddenChanged.
        detailOpened = false
        fragmentController.showFragment(settingsFragment)
    }

    private fun onAcceptAllClicked(view: View) {
        presenter.acceptAll()
    }

    override fun onBack() {
        // The restart flag chooses between clearing the stack and leaving the activity with
        // RESULT_CANCELED.
        if (appRestartRequired) {
            // pop all fragments
            (requireActivity() as CookieConsentActivity).fragmentController.popAllFragments()
        } else {
            // finish the activity
            requireActivity().setResult(Activity.RESULT_CANCELED)
            requireActivity().finish()
        }
    }
}
