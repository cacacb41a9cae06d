/*
 * Hosts the category tree screen in Compose: on creation it attaches tracking and starts a fetch
 * on the view model, then the view collects the model's state and sends clicks back to the model
 * or to navigation. Search clicks record a page sitegroup, then push the search route under the
 * category back stack name, while leaf category clicks hand the category URL to the navigator.
 * Each time the view is created or the fragment is shown again, the activity's app bar is hidden;
 * tracking is flushed on creation and on each re-show.
 */
package app.category.tree

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.appbar.ToolbarHost
import app.navigation4.Destination
import app.navigation4.NavigationHost
import app.navigation4.RouteResolver
import app.tracking4.TrackingDelegate
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import core.ui.theme.AppTheme
import kotlinx.coroutines.launch
import tracking.TrackingManager
import app.category.CategoryNode
import com.priritra.landevia.BaseMvpFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseMvpFragment::class)
class CategoryTreeFragment : Hilt_CategoryTreeFragment() {

    private val trackingHelper = TrackingDelegate()

    /**
     * Falls back to "Unknown" when there are no arguments or no group string, and is passed as the
     * group when opening search.
     */
    val fragmentGroup: String
        get() = arguments?.getString("com.priritra.landevia.BaseMvpFragment.FRAGMENT_GROUP") ?: "Unknown"

    private val viewModel by viewModels<CategoryTreeViewModel>()
    @Inject
    lateinit var navigator: NavigationHost
    @Inject
    lateinit var urlProvider: UrlProvider
    @Inject
    lateinit var trackingManager: TrackingManager
    @Inject
    lateinit var fragmentProvider: RouteResolver

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachTrackingManager(trackingManager)
        // Launched in the fragment's lifecycle scope, so the fetch is cancelled with the fragment;
        // endPage below runs without waiting for it to finish.
        lifecycleScope.launch {
            viewModel.fetchData()
        }
        endPage()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view tree's lifecycle, so a recreated view after a
            // back-stack return starts a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Collection pauses while the lifecycle is below STARTED, so a hidden-by-stop
                    // screen does not recompose on state changes.
                    val state by viewModel.uiState.collectAsStateWithLifecycle()
                    CategoryTreeView(
                        uiState = state,
                        onSearchClick = { openSearch() },
                        onCategoryClick = { navigateToCategory(category = it) },
                        onGenderClick = { viewModel.selectGender(it) },
                        onErrorRetryPressed = {
                            lifecycleScope.launch {
                                viewModel.fetchData()
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            hideToolbar()
            endPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideToolbar()
        navigator.clearNavigation()
    }

    fun attachTrackingManager(trackingManager: TrackingManager) {
        trackingHelper.setTrackingManager(trackingManager)
    }

    fun startPage(pageSitegroup: String) {
        trackingHelper.trackPageSitegroup(pageSitegroup)
    }

    fun endPage() {
        trackingHelper.flush()
    }

    private fun openSearch() {
        startPage("SearchAndCategory")
        val route = fragmentProvider.resolve(Destination.Search)
        // The extras are written into the resolved route's bundle before showing it, so the search
        // screen receives the back stack name and caller.
        route.bundle.apply {
            putString("com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME", "BACK_STACK_CATEGORY")
            putString("originCaller", "default")
        }
        navigator.showFragment(route.fragment, fragmentGroup, "BACK_STACK_CATEGORY")
    }

    private fun navigateToCategory(category: CategoryNode) {
        // Only leaf categories with a URL navigate; a node with children, or with no URL, does
        // nothing on click.
        if (category.url != null && !category.hasChildren) {
            navigator.handleLink(category.url!!)
        }
    }

    /**
     * Requires the hosting activity to implement ToolbarHost; the cast throws otherwise.
     */
    private fun hideToolbar() {
        (activity as ToolbarHost)
            .appBarLayout.visibility = View.GONE
    }
}
