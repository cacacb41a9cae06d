/*
 * Shows the global settings list in a RecyclerView and routes its clicks to a web view or to the
 * cookie consent screen. onViewCreated builds the adapter from a view-holder factory list and a
 * binder list that carries settingsListener, and onStart then fills it with a single country entry
 * backed by the configuration manager. A link click opens the privacy policy URL in a
 * WebViewFragment shown through the navigation manager. A toggle change launches the cookie
 * consent activity marked as needing an app restart. The country-changed flag is written to the
 * saved instance state under a class-qualified key.
 */
package settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountRepository
import app.mvp.MvpView
import app.settings2.EmptySwitchPresenter
import app.ui.countryswitch.VerticalSpacingDecoration
import app.util.dimensionPixelSizeExtra
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import com.priritra.landevia.view.usecases.cookieconsent.CookieConsentActivity
import javax.inject.Inject
import ui.list.BaseViewHolder
import ui.list.BinderResolver
import ui.list.ListEntryAdapter
import ui.list.ViewHolderResolver
import ui.settings.country.CountryEntry
import ui.settings.tracking.SettingsTrackingViewHolder
import ui.webview.WebViewFragment

/**
 * Main (global) settings screen. Used to display a list of common application settings.
 */
class SettingsFragment :
    ComponentFragment<MvpView, EmptySwitchPresenter>(),
    MvpView {

    companion object {
        /**
         * Prefixed with the package and class name to keep it apart from other keys in the same
         * saved-state Bundle.
         */
        private const val COUNTRY_CHANGED = "com.priritra.landevia.SettingsFragment.COUNTRY_CHANGED"
    }

    override fun getDefaultTitleResId() = ui.settings.R.string.settings_title

    private lateinit var recyclerView: RecyclerView

    @field:Inject
    lateinit var configManager: ConfigurationManager

    @field:Inject
    lateinit var urlProvider: UrlProvider

    private var countryChanged = false

    /**
     * Assigned only in onViewCreated; onStart uses it, which works because the fragment lifecycle
     * calls onViewCreated first, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var settingsAdapter: ListEntryAdapter<BaseViewHolder>

    /**
     * Listener for settings item view clicks
     */
    private val settingsListener = object : SettingsTrackingViewHolder.SettingsChangeListener {

        override fun onLinkClicked() {
            WebViewFragment().run {
                arguments = Bundle().apply {
                    putString(
                        TOOLBAR_TITLE,
                        this@SettingsFragment.getString(app.settings.R.string.cookie_consent_link)
                    )
                    putString(WEB_VIEW_TARGET_URL, urlProvider.privacyPolicyUrl)
                }
                navigationManager.showFragment(this, fragmentGroup)
            }
        }

        // Sends the user to the cookie consent screen rather than changing the setting here,
        // flagging that the app must restart.
        override fun onToggleChanged() {

            with(Intent(requireContext(), CookieConsentActivity::class.java)) {
                putExtra(CookieConsentActivity.AppRestartRequired, true)
                navigationManager.launchActivity(requireActivity(), this, false)
            }
        }
    }

    @field:Inject
    lateinit var presenter: AccountRepository

    override fun onVisible() {

        trackingManager.trackScreen()
    }

    override fun onStart() {

        super.onStart()
        // Rebuilt on every start, so the entry is created anew with the configuration manager each
        // time the screen returns.
        settingsAdapter.setEntries(ArrayList<Any>().apply {
            add(CountryEntry(configManager))
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)
        outState.putBoolean(COUNTRY_CHANGED, countryChanged)
    }

    /**
     * List of Adapter view types associated with the Models they represent
     */
    private val primaryItems =
        arrayListOf(SettingsTrackingViewHolder.SettingsTrackingViewHolderFactory())

    /**
     * List of secondary Adapter bindings associated with the Models they represent
     */
    private val secondaryItems =
        arrayListOf(SettingsTrackingViewHolder.SettingsTrackingBinder(settingsListener))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(ui.settings.R.id.fragment_app_settings_recycler_view)
        val context = recyclerView.context
        // Both lists are property initializers that run in declaration order, so settingsListener
        // must stay declared above secondaryItems or the binder would receive null.
        val viewHolderResolver = ViewHolderResolver<Any, BaseViewHolder>(primaryItems)
        val binderResolver = BinderResolver<Any, BaseViewHolder>(secondaryItems)
        settingsAdapter = ListEntryAdapter(context, viewHolderResolver, binderResolver)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = settingsAdapter

        val spacing = recyclerView.dimensionPixelSizeExtra(ui.R.dimen.fragment_entry_list_spacing)
        recyclerView.addItemDecoration(VerticalSpacingDecoration(spacing))

        modal.start()
    }

    override fun getLayoutId() = ui.settings.R.layout.fragment_app_settings
}
