/*
 * Shows the contact screen as a Compose view inside a Hilt-injected fragment, rendered from
 * ContactViewModel's state flow. onCreate hands the injected TrackingManager to a TrackingHelper,
 * reports a back event and starts loading contact data. The screen's callbacks retry the load, pop
 * the fragment, open a web view with the feedback URL, or report a logout event and then open the
 * dialer. The toolbar is hidden when the view is created and again whenever the fragment becomes
 * visible after being hidden.
 */
package app.injection

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import app.appbar.ToolbarHost
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import myaccount.R
import app.navigation4.Destination
import app.navigation4.NavigationHost
import app.navigation4.RouteResolver
import core.ui.theme.AppTheme
import tracking.TrackingManager

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class ContactFragment : Hilt_ContactFragment() {

    @Inject
    lateinit var navigator: NavigationHost

    @Inject
    lateinit var configurationManager: ConfigurationManager

    @Inject
    lateinit var fragmentProvider: RouteResolver

    @Inject
    lateinit var urlProvider: UrlProvider

    private val trackingHelper = TrackingHelper()

    @Inject
    lateinit var trackingManager: TrackingManager

    private val viewModel: ContactViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before resumeTracking, because TrackingHelper keeps its manager in a lateinit
        // field and would throw if it were used first.
        startTracking(trackingManager)
        resumeTracking()
        viewModel.fetchContactData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, not when
            // the view is detached from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // Collects only while the lifecycle is at least STARTED, so state emitted while
                // the fragment is stopped is picked up on restart.
                val state by viewModel.state.collectAsStateWithLifecycle()
                AppTheme {
                    // For a phone click, stopTracking runs first and then the number is dialled,
                    // because also passes stopTracking's result through.
                    renderContactScreen(
                        state = state,
                        onTryAgain = viewModel::fetchContactData,
                        onBackClick = navigator::popFragment,
                        onShopClicked = ::openWebView,
                        onPhoneNumberClicked = { phone -> stopTracking()
                            .also { dialPhoneNumber(phone) } }
                    )
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // A fragment shown again through a show/hide transaction does not get onViewCreated, so
        // the toolbar is hidden and a back event reported here instead.
        if (!hidden) {
            hideToolbar()
            resumeTracking()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideToolbar()
    }

    fun startTracking(trackingManager: TrackingManager) {
        trackingHelper.setTrackingManager(trackingManager)
    }

    fun stopTracking() {
        trackingHelper.stopTracking()
    }

    fun resumeTracking() {
        trackingHelper.resumeTracking()
    }

    /**
     * Throws ClassCastException if the host activity does not implement ToolbarHost.
     */
    private fun hideToolbar() {
        (activity as ToolbarHost).appBarLayout.visibility = View.GONE
    }

    private fun openWebView() {
        val route = fragmentProvider.resolve(Destination.WebView)
        // Fills the resolved route's bundle with toolbar title, target URL and back-stack name
        // before the fragment is handed to the navigator.
        with(route.bundle) {
            putString(
                "com.priritra.landevia.BaseMvpFragment.TOOLBAR_TITLE",
                getString(R.string.contact_feedback_title)
            )
            putString(
                "com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL",
                urlProvider.relativeShopUrl(configurationManager.myAccountConfiguration.contactDetails.feedback_url ?: "")
            )
            putString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME", "BackStackContact")
        }
        navigator.showFragment(fragment = route.fragment, fragmentGroup = "Contact")
    }

    private fun dialPhoneNumber(phoneNumber: String) {
        // Surrounding whitespace is trimmed; ACTION_DIAL opens the dialer with the number filled
        // in but does not place the call.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phoneNumber.trim()}")))
    }

    companion object
}
