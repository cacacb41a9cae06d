/*
 * Shows search results in a Compose view and routes user actions to navigation, the view model and
 * a tracker. The view model's uiState and pagingState flows feed the composable. Its
 * fetchSearchResults runs on creation, on retry and after the filter screen returns a result.
 * Tracking calls go to a SearchTrackerImpl held by the fragment, which only gets the injected
 * TrackingManager in onCreate. Filter round trips send the current query, filters and sort order
 * out as arguments and read them back from a fragment result keyed args_filter_request.
 */
package feature.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import app.appbar.ToolbarHost
import app.navigation4.Destination
import app.navigation4.NavigationHost
import app.navigation4.RouteResolver
import app.search.tracking.SearchTracker
import app.search.tracking.SearchTrackerImpl
import app.search.tracking.TrackingLoadingTime
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import core.ui.theme.AppTheme
import feature.product.model.Product
import javax.inject.Inject
import kotlinx.coroutines.launch
import tracking.TrackingManager
import com.priritra.landevia.BaseMvpFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 *Fragment for displaying search results.
 * Handles UI interaction and delegates business logic to the ViewModel.
 */
@Suppress("TooManyFunctions")
@AndroidEntryPoint(BaseMvpFragment::class)
class SearchResultFragment :
    Hilt_SearchResultFragment(),
        SearchTracker {

    /**
     * Filled in by Hilt when the fragment attaches, so it is ready by onCreate; used to pop and
     * show fragments and to handle deep links.
     */
    @Inject
    lateinit var navigator: NavigationHost

    @Inject
    lateinit var urlProvider: UrlProvider

    @Inject
    lateinit var fragmentProvider: RouteResolver

    @Inject
    lateinit var trackingManager: TrackingManager

    private val viewModel: SearchResultViewModel by viewModels()

    /**
     * Falls back to DEFAULT when the key is absent or null, and to Unknown only when the fragment
     * has no arguments at all.
     */
    private val originCaller: String
        get() = arguments?.getString(
            EXTRA_ORIGIN_CALLER,
            DEFAULT,
        ) ?: "Unknown"

    /**
     * Read with no default, so both a missing key and missing arguments give Unknown; passed to
     * showFragment as the group for the filter screen.
     */
    val fragmentGroup: String
        get() = arguments?.getString(
            "com.priritra.landevia.BaseMvpFragment.FRAGMENT_GROUP",
        ) ?: "Unknown"

    /**
     * Has no TrackingManager until registerTrackingManager runs in onCreate, so tracking should
     * not happen before then.
     */
    private val trackingHandler = SearchTrackerImpl()
    fun trackLoadingTime(trackingLoadingTime: TrackingLoadingTime) {
        trackingHandler.trackLoadingTime(trackingLoadingTime)
    }

    /** Fragment lifecycle: onCreate */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerTrackingManager(trackingManager)
        // Trigger initial search
        viewModel.fetchSearchResults()
    }
    override fun trackSearchResult(searchTerm: String, searchResultCount: Int, actionOrigin: String) {
        trackingHandler.trackSearchResult(searchTerm, searchResultCount, actionOrigin)
    }
    override fun trackNoSearchResult(searchTerm: String, searchResultCount: Int, actionOrigin: String) {
        trackingHandler.trackNoSearchResult(searchTerm, searchResultCount, actionOrigin)
    }
    fun registerTrackingManager(trackingManager: tracking.TrackingManager) {
        trackingHandler.injectTrackingManager(trackingManager)
    }
    fun resetTracking() {
        trackingHandler.flush()
    }

    /** Fragment lifecycle: onCreateView */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Disposing on view tree lifecycle destroy ties the composition to the fragment's view,
        // which can be destroyed and recreated while the fragment itself lives on.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                AppTheme {
                    // collectAsStateWithLifecycle stops collecting when the lifecycle drops below
                    // STARTED, and recomposes the UI on each new state.
                    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                    val pagingState = viewModel.pagingState.collectAsLazyPagingItems()

                    // Back and close both pop the fragment; retry reruns the same fetch as
                    // onCreate with whatever searchRequest the view model currently holds.
                    searchResultView(
                        uiState = uiState,
                        pagingState = pagingState,
                        setOnProductClicked = { openProductDetail(it) },
                        setOnBackClicked = { navigator.popFragment() },
                        setOnFilterClicked = { openSearchFilter() },
                        onCloseClicked = { navigator.popFragment() },
                        callback = this@SearchResultFragment,
                        onRetryClicked = {
                            viewModel.fetchSearchResults()
                        },
                        originCaller = originCaller,
                    )
                }
            }
        }
    }

    /** Fragment visibility control */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A fragment shown again after being hidden does not get onViewCreated, so the toolbar is
        // hidden here as well.
        if (!hidden) {
            hideToolbar()
        }
    }

    /** Fragment lifecycle: onViewCreated */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideToolbar()

        // Handle filter result
        navigator.fragmentManager.setFragmentResultListener(
            "args_filter_request",
            viewLifecycleOwner,
        ) { _, result ->
            viewModel.searchRequest.query = result.getString("args_filter_result_query_key").orEmpty()
            viewModel.searchRequest.filters = viewModel.parseFilters(
                result.getString("args_filter_result_filter_key").orEmpty(),
            )
            viewModel.page = result.getInt("args_selected_filters_count_key")
            viewModel.searchRequest.sortOrder = result.getString("args_filter_result_sorting_key")
            viewModel.fetchSearchResults()
        }

        // Observe events
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED, and restarts the collection on
            // each return to STARTED; each event is passed to the tracker as a loading-time
            // record.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED,
            ) {
                viewModel.events.collect { state ->
                    trackLoadingTime(state)
                   }
            }
        }
    }

    /** Navigate to filter screen */
    private fun openSearchFilter() {
        resetTracking()
        val bundle = fragmentProvider.resolve(Destination.SearchResultFilter).build()
        // If the built target has no arguments bundle, these values are skipped. Filters are
        // serialized by the view model, matching the parseFilters call that reads the filter
        // result back.
        bundle.arguments?.apply {
            putString("args_search_query", viewModel.searchRequest.query)
            putString("args_selected_filters", viewModel.serializeFilters())
            putString("args_selected_sorting", viewModel.searchRequest.sortOrder)
            putString("args_filter_page_sitegroup_name", "SearchResult")
        }

        navigator.showFragment(
            bundle,
            fragmentGroup,
        )
    }

    /** Navigate to product details */
    private fun openProductDetail(product: Product) {
        // Plain concatenation, so any slash between the base URL and the page path must come from
        // one of the two parts.
        val productDetailUrlParsed =
            "${urlProvider.baseUrl}${product.productDetailPageURL}"

        // Built on the navigator's current tag; only the first colour is sent, and a product with
        // no colours gives the literal text null in that parameter.
        val link =
            "landevia://${navigator.currentTag}/pdp?usim=${product.usim}" +
                "&color=${product.colors.firstOrNull()}&url=$productDetailUrlParsed"
        navigator.handleLink(link)
    }

    /** Toolbar visibility control */
    private fun hideToolbar() {
        // Requires the hosting activity to implement ToolbarHost; the cast throws if the activity
        // is missing or of another type.
        val toolbarHost = activity as ToolbarHost
        toolbarHost.appBarLayout.visibility = View.GONE
    }

    companion object {
        /**
         * DEFAULT is what originCaller returns when this argument key is absent.
         */
        private const val EXTRA_ORIGIN_CALLER = "originCaller"
        private const val DEFAULT = "default"
    }
}
