/*
 * Hosts a Compose filter screen in a fragment: the UI reads FilterViewModel's state flow and sends
 * each user action back to it. On creation the injected TrackingManager is attached to a
 * TrackingDelegate, and filter data is fetched unless the state is already Success. Applying
 * records the sitegroup, posts the view model's query, category, serialized filters, count and
 * sort id as a fragment result under ARGS_FILTER_REQUEST, then pops this fragment. The app bar
 * stays hidden while this screen shows.
 */
package app.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.appbar.ToolbarHost
import app.filter.state.UiState
import app.tracking4.TrackingDelegate
import app.navigation4.NavigationHost
import core.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import tracking.TrackingManager
import androidx.fragment.app.Fragment
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class FilterFragment : Hilt_FilterFragment() {

    @Inject
    lateinit var trackingManager: TrackingManager
    @Inject
    lateinit var navigator: NavigationHost
    private val stateHolder = TrackingDelegate()
    private val viewModel: FilterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachTracking(trackingManager)
        // viewModels() keeps the view model across configuration changes, so a recreated fragment
        // whose state is already Success does not fetch again.
        if (viewModel.state.value !is UiState.Success) lifecycleScope.launch { viewModel.fetchFilterData() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it goes away
            // when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Collection pauses while the lifecycle is below STARTED.
                    val uiState by viewModel.state.collectAsStateWithLifecycle()
                    FilterView(
                        state = uiState,
                        onBackClick = { navigator.popFragment() },
                        onApplyClick = { sendFilterResult() },
                        onClearFiltersClick = { viewModel.clearFilters() },
                        onToggleChip = viewModel::toggleChip,
                        onSelectPriceRange = { min, max -> viewModel.selectPriceRange(min, max) },
                        onToggleFilterValue = { valueId, filterId -> viewModel.toggleFilterValue(valueId, filterId) },
                        onToggleSelectedChip = { chip, filterId -> viewModel.toggleFilterValue(chip.id, filterId) },
                        onEmptyViewRestore = { viewModel.resetState() }
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideToolbar()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // onViewCreated does not run again when a hidden fragment is shown, so the toolbar is
        // hidden here as well.
        if (!hidden) hideToolbar()
    }

    /**
     * Throws ClassCastException if the host activity does not implement ToolbarHost.
     */
    private fun hideToolbar() {
        (activity as ToolbarHost).appBarLayout.isVisible = false
    }

    private fun sendFilterResult() {
        // Tracking runs before the result is posted and the fragment is popped.
        applyPagesiteGroup(viewModel.sitegroupName)
        // The listener must be registered on this same fragmentManager under ARGS_FILTER_REQUEST
        // to receive the bundle.
        navigator.fragmentManager.setFragmentResult(
            ARGS_FILTER_REQUEST,
            bundleOf(
                ARGS_FILTER_RESULT_QUERY_KEY to viewModel.queryLabel,
                ARGS_FILTER_RESULT_CATEGORY_KEY to viewModel.categoryLabel,
                ARGS_FILTER_RESULT_FILTER_KEY to viewModel.serializedFilters,
                ARGS_SELECTED_FILTERS_COUNT_KEY to viewModel.selectedCount,
                ARGS_FILTER_RESULT_SORTING_KEY to viewModel.getSelectedSortId()
            )
        )
        navigator.popFragment()
    }

    /**
     * onCreate calls this before any tracking call, so the delegate has a manager set first.
     */
    fun attachTracking(trackingManager: TrackingManager) {
        stateHolder.setTrackingManager(trackingManager)
    }

    fun applyPagesiteGroup(pagesiteGroupname: String?) {
        stateHolder.trackPageSitegroup(pagesiteGroupname)
    }

}

// Key for request
const val ARGS_FILTER_REQUEST = "args_filter_request"
// Result keys
const val ARGS_FILTER_RESULT_QUERY_KEY = "args_filter_result_query_key"
/**
 * A listener reads each value from the bundle by these exact strings, so renaming one silently
 * drops that value.
 */
const val ARGS_FILTER_RESULT_CATEGORY_KEY = "args_filter_result_category_key"
const val ARGS_FILTER_RESULT_FILTER_KEY = "args_filter_result_filter_key"
const val ARGS_FILTER_RESULT_SORTING_KEY = "args_filter_result_sorting_key"
const val ARGS_SELECTED_FILTERS_COUNT_KEY = "args_selected_filters_count_key"
