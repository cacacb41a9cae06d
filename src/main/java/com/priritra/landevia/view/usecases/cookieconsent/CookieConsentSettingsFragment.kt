/*
 * Shows the cookie settings as one sticky-header list: a header with a close action, a top item
 * that accepts all, one row per setting, and a bottom item that accepts the selected settings. The
 * presenter loads the settings in onActivityCreated and delivers them to showSettings, which
 * builds a new adapter each time. The restart flag in the arguments decides what close and back
 * do. In restart mode, close also sends the fragment result the overview listens for.
 */
package com.priritra.landevia.view.usecases.cookieconsent

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import com.priritra.landevia.R
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentSettingViewModel
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentSettingsBottomItem
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentSettingsHeaderItem
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentSettingsTopItem
import com.priritra.landevia.domain.models.cookieconsent.CookieConsentTranslationsViewModel
import com.jay.widget.StickyHeadersLinearLayoutManager
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import presentation.cookieconsent.CookieConsentPresenter
import app.mvp.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class CookieConsentSettingsFragment : Hilt_CookieConsentSettingsFragment<CookieConsentView, CookieConsentPresenter>(), CookieConsentView {
    /**
     * Set by the overview before the fragment is shown. When it is null, every text passed to the
     * list items is null.
     */
    var translations: CookieConsentTranslationsViewModel? = null

    /**
     * Bound in onViewCreated, which runs before onActivityCreated starts loading. So showSettings
     * finds it assigned.
     */
    private lateinit var recyclerView: RecyclerView

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loading starts here because this callback runs after onViewCreated has bound
        // recyclerView.
        presenter.loadCookieConsentSettings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cookie_consent_settings
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cookie_consent_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<Hilt_CookieConsentSettingsFragment>.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.rvCookieSettings)
    }

    /**
     * Items are added in display order: header, top item, every setting row, then the bottom item.
     */
    override fun showSettings(model: List<CookieConsentSettingViewModel>) {
        val adapter = GroupAdapter<GroupieViewHolder>()
        adapter.add(CookieConsentSettingsHeaderItem(closeListener, translations?.title))
        adapter.add(CookieConsentSettingsTopItem(acceptAllListener, translations?.overviewInfoText, translations?.acceptAllText))
        // Each setting is given the same "always active" text before the rows are added.
        model.forEach { setting ->
            setting.isActiveText = translations?.alwaysActiveText
        }
        adapter.addAll(model)
        // The action captures the same list instance that was added to the adapter. acceptSelected
        // therefore receives those objects as they stand when the button is tapped.
        adapter.add(CookieConsentSettingsBottomItem(createAcceptSelectedAction(model), translations?.acceptSelectedText))
        // The sticky-headers layout manager keeps header items pinned while the rows scroll.
        recyclerView.layoutManager = StickyHeadersLinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    override fun showError(e: Throwable) {
        TODO("Not yet implemented")
    }

    override fun showTranslations(translations: CookieConsentTranslationsViewModel) {
        TODO("Not yet implemented")
    }

    override fun onBack() {
        // The argument is absent when opened without a restart, so the comparison with true treats
        // that as false and the activity is finished with RESULT_CANCELED.
        if (arguments?.getBoolean("args_appRestart_required", false) == true) {
            (requireActivity() as CookieConsentActivity).fragmentController.popAllFragments()
        } else {
            requireActivity().setResult(Activity.RESULT_CANCELED)
            requireActivity().finish()
        }
    }

    private fun createAcceptSelectedAction(settings: List<CookieConsentSettingViewModel>) : (View) -> Unit {
        // The clicked view is ignored; the lambda only forwards the captured list to the
        // presenter.
        return { presenter.acceptSelected(settings) }
    }

    private val closeListener = View.OnClickListener {
        // In restart mode the result is sent before popping. The overview then sets detailOpened
        // and skips its own pop when shown again.
        if (arguments?.getBoolean("args_appRestart_required", false) == true) {
            setFragmentResult("ConsentDetailViewClosedNoChanges", Bundle.EMPTY)
        }
        (requireActivity() as CookieConsentActivity).fragmentController.popAllFragments()
    }

    private val acceptAllListener = View.OnClickListener {
        // Same presenter call as the overview's accept-all button.
        presenter.acceptAll()
    }
}
