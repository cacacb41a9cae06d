/*
 * Shows a Compose success screen built from a parcelable model passed in the fragment's arguments.
 * onCreate reads the model and onCreateView renders it. While the fragment is visible, the
 * activity's app bar is hidden. Back presses from the screen's own callback and from the system
 * both pop this fragment through the navigation host.
 */
package myaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import app.appbar.ToolbarHost
import app.navigation4.BackPressHandler
import app.navigation4.NavigationHost
import app.navigation4.RouteResolver
import com.landevia.data.myaccount.model.widget.SuccessfulSubscriptionViewDataModel
import core.ui.theme.AppTheme
import feature.myaccount.widgets.NewsletterSubscriptionSuccesfulView

@dagger.hilt.android.AndroidEntryPoint(com.priritra.landevia.BaseMvpFragment::class)
class NewsletterSubscriptionSuccessfulFragment : Hilt_NewsletterSubscriptionSuccessfulFragment(), BackPressHandler {
    @javax.inject.Inject
    lateinit var navigator: NavigationHost

    @javax.inject.Inject
    lateinit var routeResolver: RouteResolver

    private var successModel: SuccessfulSubscriptionViewDataModel? = null

    /**
     * The cast fails with a ClassCastException unless the hosting activity implements
     * ToolbarHost.
     */
    private fun hideToolbar() {
        (activity as ToolbarHost).getAppBarLayout().visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the model under the key the caller must also use; a missing bundle or key leaves
        // it null.
        successModel = arguments?.getParcelable("args_newsletter_subscription_successful_key")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val composeView = ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it ends with the
            // fragment's view rather than the fragment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }
        // Without a model, no content is set and an empty ComposeView is returned.
        successModel?.let {
            composeView.setContent {
                AppTheme {
                    // The view's close callback goes through onBackPressed, so it pops the
                    // fragment just as system back does.
                    NewsletterSubscriptionSuccesfulView(it) { onBackPressed() }
                }
            }
        }

        return composeView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment shown again through a hide/show transaction gets no new onViewCreated, so the
        // toolbar is hidden here as well.
        if (!hidden) {
            hideToolbar()
        }
    }

    override fun onBackPressed(): Boolean {
        navigator.popFragment()
        // Returning true reports the back press as consumed.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideToolbar()
    }
}
