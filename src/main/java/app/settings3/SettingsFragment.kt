/*
 * Shows the settings screen as a Compose view inside a fragment. It feeds SettingsView the view
 * model's debug state and the app's version info, and routes its clicks to navigation, the system
 * settings page or a dialog. The fragment also implements the debug settings actions, forwarding
 * most of them to SettingsViewModel and restarting the task for some of them. The app bar is
 * hidden when the view is created and whenever the fragment is shown again. Tracking is refreshed
 * when the fragment becomes visible through either show or resume.
 */
package app.settings3

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_APP_OPEN_BY_DEFAULT_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.priritra.landevia.BaseMvpFragment
import app.navigation4.Destination
import app.navigation4.NavigationHost
import app.navigation4.RouteResolver
import app.core.ApplicationInformation
import app.settings3.SettingsViewModel
import app.debug.DebugSettingsActions as SettingsDebugUiEvents
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import app.appbar.ToolbarHost
import core.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import feature.settings.view.SettingsView
import javax.inject.Inject
import tracking.TrackingManager

@AndroidEntryPoint(BaseMvpFragment::class)
class SettingsFragment : Hilt_SettingsFragment(),
    SettingsDebugUiEvents {
    @Inject
    lateinit var urlProvider: UrlProvider
    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var fragmentProvider: RouteResolver
    @Inject
    lateinit var navigator: NavigationHost
    @Inject
    lateinit var applicationInformation: ApplicationInformation
    
    private val viewModel by viewModels<SettingsViewModel>()
    
    /**
     * This is the group name passed to navigator.showFragment for screens opened from here. It
     * falls back to "Unknown" when there are no arguments or the key is absent.
     */
    val fragmentGroup
        get() = arguments?.getString("com.priritra.landevia.BaseMvpFragment.FRAGMENT_GROUP") ?: "Unknown"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // In a fragment the view tree lifecycle is the view's lifecycle, so the composition is
            // disposed with the view rather than the fragment, and it is rebuilt when the view is
            // recreated.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    // By default collection runs only while the lifecycle is at least STARTED, so
                    // the debug state stops updating in the background.
                    val state by viewModel.state.collectAsStateWithLifecycle()
                    // Debug options show on any build that is not live; the fragment itself
                    // receives the debug callbacks as settingsDebugActions.
                    SettingsView(
                        isDebugMode = !applicationInformation.isLive,
                        applicationInformation.versionName,
                        applicationInformation.appBuilt,
                        onChangeCountryAndLanguageClick = ::showCountrySwitch,
                        onTrackingConsentClick = ::showTrackingConsent,
                        onLicensesClick = ::shareApp,
                        onBackPressed = {
                            navigator.popFragment()
                        },
                        settingsDebugUiState = state,
                        settingsDebugActions = this@SettingsFragment
                    )
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        
        // onHiddenChanged fires for show and hide transactions, where onResume does not, so
        // showing this fragment again re-hides the app bar and refreshes tracking.
        if(!hidden) {
            hideToolbar()
            refreshTracking()
        }
    }

    override fun onResume() {
        super.onResume()

        // onResume also runs while the fragment is hidden behind another, so tracking is refreshed
        // only when it is actually on screen.
        if (isVisible && !isHidden) {
            refreshTracking()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // This runs on every view creation, so the view state is initialised again whenever the
        // view is rebuilt.
        viewModel.initViewState()
        hideToolbar()
    }

    override fun saveAndRestart() {
        navigator.clearTaskAndRestart(requireActivity())
    }

    override fun makeUnauthorisedRequest() {
        viewModel.makeUnauthorisedRequest()
    }

    override fun setEnvironment(environment: String) {
        viewModel.selectEnvironment(environment)
    }

    override fun enablePreview() {
        viewModel.enablePreview()
    }

    override fun openDeeplinkSettings() {
        openAppSettings()
    }

    override fun disablePreview() {
        viewModel.disablePreview()
    }

    override fun selectAppHome(appHomeId: String) {
        viewModel.setSelectedPreview(appHomeId)
    }

    override fun setCxpAccountEnabled(isEnabled: Boolean) {
        viewModel.toggleCxpAccount(isEnabled)
    }

    override fun resetMembershipIdPopup() {
        // The reset is requested before the restart; requireActivity throws if the fragment is no
        // longer attached.
        viewModel.resetMembershipIdPopup()
        navigator.clearTaskAndRestart(requireActivity())
    }

    /**
     * Requires the host activity to implement ToolbarHost; any other host throws
     * ClassCastException.
     */
    private fun hideToolbar() {
        (activity as ToolbarHost).getAppBarLayout().visibility = View.GONE
    }
    
    private fun showCountrySwitch() {
        // The destination is resolved and created, then shown under this screen's fragmentGroup;
        // showTrackingConsent follows the same pattern.
        val countrySwitchFragment = fragmentProvider.resolve(Destination.CountrySwitch).create()

        navigator.showFragment(
            countrySwitchFragment,
            fragmentGroup
        )
    }

    private fun openAppSettings() {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Direct 'Open app by default' page (Android 12+)
            Intent(
                ACTION_APP_OPEN_BY_DEFAULT_SETTINGS,
                Uri.parse("package:${requireContext().packageName}")
            )
        } else {
            // Fallback: App Settings page (Android < 12)
            Intent(ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:${requireContext().packageName}")
            )
        }

        // If the fragment-level start throws ActivityNotFoundException, the same intent is retried
        // through the context. If that also fails, a short toast points the user to the device
        // settings. Other exceptions from the first attempt are not caught here.
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            try {
                requireContext().startActivity(intent)
            } catch (ex: Exception) {
                Toast.makeText(requireContext(),
                    "Not possible to open-by-default settings from the app. Use your device setting to see/activate it",
                    Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun shareApp() {
        // This handler is wired to the licenses click and shows a navigator dialog titled with the
        // share_app_message string, tied to the host activity.
        navigator.showErrorDialog(
            context = requireActivity(),
            title = getString(R.string.share_app_message)
        )
    }

    private fun showTrackingConsent() {
        val fragment = fragmentProvider.resolve(Destination.TrackingConsent).create()
        navigator.showFragment(
            fragment,
            fragmentGroup
        )
    }

    fun refreshTracking() {
        // Each call sends one filter-apply event, so every return to the screen by resume or show
        // records one.
        trackingManager.trackFilterApply()
    }
}
