/*
 * Hosts a Compose birthdate form for the user to save their birthdate. The form reads the view
 * model's UI state with lifecycle awareness and routes user actions to saving, going back, moving
 * to a success screen or showing a message dialog. The birthdate banner is tracked as closed when
 * the screen is created and as shown again on back. The activity's app bar is kept gone whenever
 * this screen becomes visible.
 */
package galtatix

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
import app.navigation4.BackPressHandler
import app.navigation4.Destination
import app.navigation4.NavigationHost
import app.navigation4.RouteResolver
import app.ui.util.showMessageDialog
import core.ui.theme.AppTheme
import javax.inject.Inject
import myaccount.DialogStyle
import tracking.BannerType
import tracking.TrackingManager
import com.priritra.landevia.BaseMvpFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseMvpFragment::class)
class CollectBirthdateFragment : Hilt_CollectBirthdateFragment(), BackPressHandler {

    @Inject
    lateinit var navigator: NavigationHost
    
    @Inject
    lateinit var fragmentProvider: RouteResolver
    
    private val viewModel: CollectBirthdateViewModel by viewModels()

    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * The group comes from the fragment arguments and falls back to "Unknown" when there are no
     * arguments or the key is absent; navigateToSuccess reuses it so the success screen opens in
     * the same group.
     */
    private val fragmentGroup: String
        get() = arguments?.getString("com.priritra.landevia.BaseMvpFragment.FRAGMENT_GROUP") ?: "Unknown"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackingManager.trackBannerClose(BannerType.BIRTHDATE_BANNER)
        // The view model's trackingManager is lateinit and is not injected, so it must be set here
        // before any save can succeed, or trackSave would throw.
        viewModel.trackingManager = trackingManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not merely
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                    // The lambdas are passed in order: save the picked date, go back, go to the
                    // success screen, and show a message dialog for the given text.
                    GaltaTixView(uiState, {
                        viewModel.saveUserBirthdate(it)
                    }, {
                        onBackPressed()
                    }, {
                        navigateToSuccess()
                    }
                        , {
                            requireContext().showMessageDialog(it, DialogStyle.DEFAULT) {}
                        })
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment that was hidden and is shown again may find the app bar visible, so it is
        // hidden again here.
        if (!hidden) hideToolbar()
    }

    override fun onBackPressed(): Boolean {
        // This tracks a show of the same banner whose close was tracked in onCreate, then pops
        // this fragment.
        trackingManager.trackBannerShow(BannerType.BIRTHDATE_BANNER)
        navigator.popFragment()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideToolbar()
    }

    private fun hideToolbar() {
        (activity as ToolbarHost).appBarLayout.visibility = View.GONE
    }

    private fun navigateToSuccess() {
        // The back stack is popped to the name from the arguments first, with null when the
        // argument is absent, and only then is the success screen shown.
        val backStackName = arguments?.getString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME")
        navigator.popFragment(backStackName)
        val fragment = fragmentProvider.resolve(Destination.SaveUserBirthdaySuccessful).create()
        navigator.showFragment(fragment, fragmentGroup)
    }

}
