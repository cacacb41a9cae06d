/*
 * Shows a paged product list screen, drawn with Compose inside a fragment and backed by
 * PopViewModel, and routes its actions to navigation, filtering and analytics. onCreate hands the
 * tracking manager to the screen tracker and starts the first fetch. onCreateView renders PopView
 * from the view model's UI state and paging data. The filter screen is opened with the current
 * filters, sort order and category in its arguments, and returns its choices through the fragment
 * result API, which writes them into the view model's request and fetches again.
 */
package feature.pop

import android.content.SharedPreferences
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
import app.gender.genderTitle
import app.navigation4.Destination
import app.navigation4.NavigationHost
import app.navigation4.RouteResolver
import app.tracking.AnalyticsTracker
import app.tracking.PopFetchEvent
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import core.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import feature.product.model.Product
import javax.inject.Inject
import kotlinx.coroutines.launch
import tracking.TrackingManager
import ui.components.view.ChipModel
import com.priritra.landevia.BaseMvpFragment

@AndroidEntryPoint(BaseMvpFragment::class)
class PopFragment : Hilt_PopFragment() {

    /**
     * Scoped to this fragment, so the same view model and its request state are kept while the
     * fragment lives, including across view recreation.
     */
    private val viewModel: PopViewModel by viewModels()

    /**
     * Each fragment instance owns its own tracker, and it must receive a tracking manager before
     * any tracking call; onCreate does this.
     */
    private val screenTracker = AnalyticsTracker()

    /**
     * The setter is renamed because its default JVM name and parameter would clash with the public
     * setTrackingManager(TrackingManager) method below.
     */
    @Inject
    @set:JvmName("assignTrackingManager")
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var fragmentProvider: RouteResolver

    @Inject
    lateinit var urlProvider: UrlProvider

    @Inject
    lateinit var navigator: NavigationHost

    @Inject
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Falls back to "Unknown" when there are no arguments or the key is absent; this value is
     * passed to every showFragment call.
     */
    val fragmentGroup: String
        get() = arguments?.getString(FRAGMENT_GROUP) ?: "Unknown"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injected fields are already set by this point, so reading the lateinit property here is
        // valid.
        setTrackingManager(trackingManager)

        // Fetching here rather than in onCreateView means a recreated view reuses the loaded data
        // instead of fetching again.
        viewModel.fetchPopResults()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed even if the fragment stays alive.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Collection pauses while the lifecycle is below STARTED and resumes on
                    // return.
                    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                    val lazyPagingItems = viewModel.pagingData.collectAsLazyPagingItems()
                    // Retry calls fetchPopResults again with the current request, so any filters
                    // already applied are kept.
                    PopView(
                        uiState = uiState,
                        products = lazyPagingItems,
                        onSelectProduct = {
                            openProductDetail(it)
                        },
                        onBackPressed = {
                            navigator.popFragment()
                        },
                        onSearchPressed = {
                            openSearch()
                        },
                        onFilterButtonPressed = { openSearchResultFilter() },
                        onErrorRetryPressed = { viewModel.fetchPopResults() },
                        onTopCategorySelected = { openCategory(it) },
                    )
                }
            }
        }
    }

    /**
     * This callback fires only on show or hide transactions, so it covers coming back into view
     * without the view being recreated.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Another screen may have shown the toolbar or replaced the result listener while this one
        // was hidden, so both are restored.
        if (!hidden) {
            hideToolbar()
            registerFilterResultListener()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // drops below.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The gender selection is read fresh for every event; when the preference is
                // missing, 0 is passed to genderTitle.
                viewModel.productsFetchFlow.collect { event ->
                    trackScreenView(
                        screenViewData = event,
                        contentGroup = genderTitle(sharedPreferences.getInt(GENDER_BAR_SELECTION, 0))
                    )
                }
            }
        }
        // onHiddenChanged is not called on first display, so the toolbar and listener are also set
        // up here.
        hideToolbar()
        registerFilterResultListener()
    }

    /**
     * Passes the tracking manager to the screen tracker.
     */
    fun setTrackingManager(trackingManager: TrackingManager) {
        screenTracker.setTrackingManager(trackingManager)
    }

    /**
     * Clears screen/category view data.
     */
    fun clearScreenViewData() {
        screenTracker.trackCategoryView()
    }

    /**
     * Tracks screen view data.
     */
    fun trackScreenView(screenViewData: PopFetchEvent, contentGroup: String) {
        screenTracker.trackScreenView(screenViewData, contentGroup)
    }

    /**
     * Tracks element click events.
     */
    fun trackElementClick(elementText: String, destinationUrl: String) {
        screenTracker.trackElementClick(elementText, destinationUrl)
    }

    /**
     * Registers a listener to receive filter results from the Fragment Result API.
     */
    private fun registerFilterResultListener() {
        // The result must be set on this same fragment manager under the same key; the listener is
        // removed when the view lifecycle is destroyed.
        navigator.fragmentManager.setFragmentResultListener(
            FILTER_REQUEST_KEY,
            this@PopFragment.viewLifecycleOwner,
            ::onFilterResult
        )
    }

    /**
     * Handles the filter result from the filter screen.
     * Updates the fetch parameters and refreshes products based on the selected filters.
     */
    private fun onFilterResult(requestKey: String, bundle: Bundle) {
        // A missing filter string becomes "" before it is deserialized, and a missing category
        // becomes "".
        viewModel.popRequest.filters =
            viewModel.deserializeFilters(bundle.getString(FILTER_RESULT_FILTER_KEY) ?: "")
        viewModel.popRequest.categoryId = bundle.getString(FILTER_RESULT_CATEGORY_KEY) ?: ""
        // getInt returns 0 when the key is absent.
        viewModel.selectedFiltersCount = bundle.getInt(SELECTED_FILTERS_COUNT_KEY)
        viewModel.popRequest.sortOrder = bundle.getString(FILTER_RESULT_SORTING_KEY)
        // The fetch comes last, so it uses all of the updated request fields together.
        viewModel.fetchPopResults()
    }

    /**
     * Fills the filter arguments and opens the search result filter screen.
     */
    private fun openSearchResultFilter() {
        val searchResultFilterFragment =
            fragmentProvider.resolve(Destination.SearchResultFilter).fragment
        // These writes take effect only if the resolved fragment already has an arguments bundle;
        // otherwise each safe call skips them.
        searchResultFilterFragment.arguments?.putString(FILTERS_KEY, viewModel.serializeFilters())
        searchResultFilterFragment.arguments?.putString(
            SORTING_KEY,
            viewModel.popRequest.sortOrder
        )
        searchResultFilterFragment.arguments?.putString(
            PIM_ID,
            viewModel.popRequest.categoryId
        )
        // Tells the filter screen which kind of page opened it.
        searchResultFilterFragment.arguments?.putString(PAGE_SITEGROUP_NAME, CATEGORY)
        navigator.showFragment(
            fragment = searchResultFilterFragment,
            fragmentGroup = fragmentGroup,
        )
    }

    private fun openCategory(category: ChipModel) {
        val deepLink = "$LANDEVIA_SCHEME://${navigator.currentTag}/pop?" +
                "categoryId=${category.id}"
        trackElementClick(category.text, deepLink)
        navigator.handleLink(deepLink)
    }

    private fun openProductDetail(product: Product) {

        // The detail page URL is relative and is appended to the configured base URL.
        val url = urlProvider.baseUrl + product.productDetailPageURL
        // If the product has no colors, firstOrNull gives null and the link carries "color=null".
        val deepLink = "$LANDEVIA_SCHEME://${navigator.currentTag}/pdp?" +
                "usim=${product.usim}" +
                "&color=${product.colors.firstOrNull()}" +
                "&url=$url"

        navigator.handleLink(deepLink)
    }

    private fun openSearch() {
        // Clears the screen and category data before leaving for search.
        clearScreenViewData()
        val searchFragment = fragmentProvider.resolve(Destination.Search)
        // The back stack name is written both into the search bundle and as the showFragment
        // argument, so both carry BACK_STACK_POP.
        searchFragment.bundle.putString(BACK_STACK_NAME, BACK_STACK_POP)
        searchFragment.bundle.putString(
            ORIGIN_CALLER, DEFAULT_CALL
        )
        navigator.showFragment(
            fragment = searchFragment.fragment,
            fragmentGroup = fragmentGroup,
            BACK_STACK_POP
        )
    }

    private fun hideToolbar() {
        // The host activity must implement ToolbarHost, otherwise this cast throws.
        val appBarLayout =
            (activity as ToolbarHost).appBarLayout
        appBarLayout.visibility = View.GONE
    }

    companion object {
        /**
         * These keys must match, character for character, the keys used by the screens that send
         * or read the same bundles.
         */
        private const val FRAGMENT_GROUP = "com.priritra.landevia.BaseMvpFragment.FRAGMENT_GROUP"
        private const val BACK_STACK_NAME = "com.priritra.landevia.BaseMvpFragment.BACK_STACK_NAME"
        private const val BACK_STACK_POP = "BACK_STACK_POP"
        private const val ORIGIN_CALLER = "originCaller"
        private const val DEFAULT_CALL = "default"
        private const val GENDER_BAR_SELECTION = "genderBarSelection"
        private const val FILTER_REQUEST_KEY = "args_filter_request"
        private const val FILTER_RESULT_FILTER_KEY = "args_filter_result_filter_key"
        private const val FILTER_RESULT_CATEGORY_KEY = "args_filter_result_category_key"
        private const val SELECTED_FILTERS_COUNT_KEY = "args_selected_filters_count_key"
        private const val FILTER_RESULT_SORTING_KEY = "args_filter_result_sorting_key"
        private const val FILTERS_KEY = "args_selected_filters"
        private const val SORTING_KEY = "args_selected_sorting"
        private const val PIM_ID = "args_pop_ipim_id"
        private const val PAGE_SITEGROUP_NAME = "args_filter_page_sitegroup_name"
        private const val CATEGORY = "Category"
        private const val LANDEVIA_SCHEME = "landevia"
    }

}
