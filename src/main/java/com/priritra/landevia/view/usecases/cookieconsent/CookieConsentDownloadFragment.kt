/*
 * First screen of the flow: once its view exists it asks the presenter to load translations. On
 * success it shows the overview fragment, handing over the translations and the restart flag. On
 * error it clears the stack and shows CookieConsentFragment. In restart mode it stays under the
 * overview. When it is shown again, it cancels the activity result, finishes the activity and
 * restarts the task.
 */
package com.priritra.landevia.view.usecases.cookieconsent

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.priritra.landevia.R
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentSettingViewModel
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentTranslationsViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.navigation4.NavigationHost
import presentation.cookieconsent.CookieConsentPresenter
import app.mvp.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class CookieConsentDownloadFragment : Hilt_CookieConsentDownloadFragment<CookieConsentView, CookieConsentPresenter>(), CookieConsentView {

    @Inject
    lateinit var navigator: NavigationHost

    /**
     * Set by the activity before the fragment is shown. When true, this fragment stays under the
     * overview so its onHiddenChanged can restart the app later.
     */
    var appRestartRequired: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cookie_consent_download
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<Hilt_CookieConsentDownloadFragment>.onViewCreated(view, savedInstanceState)
        presenter.loadTranslations()
    }

    override fun showTranslations(someTranslations: CookieConsentTranslationsViewModel) {
        // Without a restart, the stack is cleared first so the overview replaces this fragment.
        // With a restart, this fragment is kept beneath the overview.
        if (!appRestartRequired) {
            (requireActivity() as CookieConsentActivity).fragmentController.popAllFragments()
        }

        (requireActivity() as CookieConsentActivity).fragmentController.showFragment(CookieConsentOverviewFragment().also { fragment ->
            fragment.translations = someTranslations
            // The overview reads this flag from its arguments in onViewCreated, so it is passed
            // there rather than as a field.
            fragment.arguments = Bundle().also { args ->
                args.putBoolean("args_appRestart_required", appRestartRequired)
            }
        })
    }

    override fun showSettings(model: List<CookieConsentSettingViewModel>) {
        TODO("Not yet implemented")
    }

    /**
     * Any load failure clears the stack and shows CookieConsentFragment instead of the overview.
     */
    override fun showError(e: Throwable) {
        (requireActivity() as CookieConsentActivity).fragmentController.popAllFragments()
        (requireActivity() as CookieConsentActivity).fragmentController.showFragment(CookieConsentFragment())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Example: the overview pops all fragments in restart mode, this fragment becomes visible
        // with hidden=false, and the restart sequence runs; with no restart, showing it again does
        // nothing.
        if (!hidden && appRestartRequired) {
            lifecycleScope.launch(Dispatchers.Main) {
                // After a one second pause the activity is finished with RESULT_CANCELED, and then
                // the navigator clears the task and restarts.
                delay(1_000)
                requireActivity().setResult(Activity.RESULT_CANCELED)
                requireActivity().finish()
                navigator.clearTaskAndRestart(requireActivity())
            }
        }
    }

    override fun onBack() {
        TODO("Not yet implemented")
    }
}
