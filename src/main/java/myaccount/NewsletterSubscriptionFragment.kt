/*
 * Shows the newsletter subscription screen in Compose inside a fragment and wires its callbacks to
 * the view model, navigation and tracking. onCreate hands the injected TrackingManager to the view
 * model before asking it to fetch, and the composable renders the uiState and events flows.
 * Closing goes through onBackPressed, while a successful subscription pops the back stack and
 * pushes the success destination with the result model. The host toolbar is hidden whenever the
 * view is created or the fragment becomes visible again.
 */
package myaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.appbar.ToolbarHost
import com.landevia.data.myaccount.model.widget.SuccessfulSubscriptionViewDataModel
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import javax.inject.Inject
import app.navigation4.BackPressHandler
import app.navigation4.Destination
import app.navigation4.NavigationHost
import app.navigation4.RouteResolver
import core.ui.theme.AppTheme
import tracking.BannerType
import tracking.TrackingManager
import widgets.NewsletterSubscriptionView
import com.priritra.landevia.BaseMvpFragment

/**
 * Fragment showing the newsletter subscription screen.
 */
@dagger.hilt.android.AndroidEntryPoint(BaseMvpFragment::class)
class NewsletterSubscriptionFragment : Hilt_NewsletterSubscriptionFragment(), BackPressHandler {
    val viewModel: NewsletterSubscriptionViewModel by viewModels()

    /**
     * Falls back to "Unknown" when arguments or the group entry are missing; used as the group for
     * the success screen.
     */
    val fragmentGroup: String
        get() = arguments?.getString("com.priritra.landevia.BaseMvpFragment.FRAGMENT_GROUP") ?: "Unknown"

    @Inject
    lateinit var navigator: NavigationHost

    @Inject
    lateinit var fragmentProvider: RouteResolver

    @Inject
    lateinit var urlProvider: UrlProvider

    @Inject
    lateinit var trackingManager: TrackingManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before fetchNewsletterSubscriptionView so the view model has the tracker when the
        // fetch starts.
        viewModel.trackingManager = trackingManager
        // Records a close event for the newsletter banner each time onCreate runs, including after
        // recreation.
        trackingManager.trackBannerClose(BannerType.NEWSLETTER_SUBSCRIPTION_BANNER)
        viewModel.fetchNewsletterSubscriptionView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle is destroyed, following the
            // fragment view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    val subscriptionState by viewModel.uiState.collectAsStateWithLifecycle()
                    val viewState by viewModel.events.collectAsStateWithLifecycle()
                    // The close button shares the back path, so both are tracked the same way, and
                    // link targets pass through relativeShopUrl before the navigator handles them.
                    NewsletterSubscriptionView(
                        subscriptionState = subscriptionState,
                        viewState = viewState,
                        subscribe = { viewModel.subscribeToNewsLetter() },
                        onCloseClick = { onBackPressed() },
                        onHyperlinkClick = { navigator.handleUrl(urlProvider.relativeShopUrl(it)) },
                        showSuccessScreen = { showSuccessScreen(it) },
                        setBirthDate = { viewModel.setBirthDate(it) },
                    )
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hides the toolbar again when the fragment is shown after being hidden.
        if (!hidden) {
            hideToolbar()
        }
    }

    override fun onBackPressed(): Boolean {
        // Records a show event for the banner, then pops; returns true in every case.
        trackingManager.trackBannerShow(BannerType.NEWSLETTER_SUBSCRIPTION_BANNER)
        navigator.popFragment()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideToolbar()
    }

    /**
     * Needs an attached activity implementing ToolbarHost; otherwise the cast throws.
     */
    private fun hideToolbar() {
        (activity as ToolbarHost).getAppBarLayout().visibility = View.GONE
    }

    private fun showSuccessScreen(successfulSubscriptionViewDataModel: SuccessfulSubscriptionViewDataModel) {
        // Pops back to the stored back-stack name first (null if the argument is absent), then
        // pushes the success screen in the same fragment group.
        navigator.popFragment(arguments?.getString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME"))

        val fragment = fragmentProvider.resolve(Destination.NewsletterSubscriptionSuccessful).build().apply {
            arguments = Bundle().apply {
                // Passes the subscription result to the success destination under this key.
                putParcelable("args_newsletter_subscription_successful_key", successfulSubscriptionViewDataModel)
            }
        }
        navigator.showFragment(fragment, fragmentGroup)
    }
}
