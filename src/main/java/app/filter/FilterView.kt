/*
 * Draws the filter screen inside a Scaffold and switches its body on the UiState. Loading shows
 * skeletons, Error shows the error view, and Success shows the scrollable filter content. The
 * Clear and Apply buttons only appear in the Success state. In the content, each filter is routed
 * by its id or type to a price slider, a checkbox list for colours, or a chip row in a collapsible
 * facet. Every change goes back through the callbacks with the value id and the filter id. The
 * screen keeps only two pieces of local state: whether each facet is open and the slider's range
 * during a drag.
 */
package app.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RangeSlider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.filter.state.UiState
import app.filter2.Filter
import app.filter2.FilterResult
import app.filter2.FilterValue
import app.skeleton.ChipListSkeleton
import app.skeleton.TextSkeleton
import app.ui.theme.colorTextPrimary
import core.ui.theme.textLargeSemilight
import core.ui.theme.textMediumSemilight
import ui.components.view.ButtonView
import ui.components.view.ChipModel
import ui.components.view.ChipView
import ui.components.view.ErrorView

/**
 * The price facet is recognised by its id, while the colour facet below is recognised by its type;
 * showFilterViewContent checks the id first.
 */
private const val PRICE_FILTER_ID = "price"
private const val COLOR_FILTER_TYPE = "color"

/**
 * The filter and sort screen: sorting chips, the price range and each facet with its values and
 * counts. Apply hands the choice back, Clear keeps only the root category, and an error offers a
 * retry that starts over from the screen's arguments.
 */
@Composable
fun FilterView(
    state: UiState,
    onBackClick: () -> Unit,
    onApplyClick: () -> Unit,
    onClearFiltersClick: () -> Unit,
    onToggleChip: (ChipModel) -> Unit,
    onSelectPriceRange: (Int, Int) -> Unit,
    onToggleFilterValue: (String, String) -> Unit,
    onToggleSelectedChip: (ChipModel, String) -> Unit,
    onEmptyViewRestore: () -> Unit,
) {
    // The top bar and bottom bar are rebuilt on every state change, so their buttons come and go
    // with the state.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        stringResource(R.string.header_title),
                        Modifier.semantics { heading() },
                        style = MaterialTheme.typography.textLargeSemilight,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick, modifier = Modifier.testTag("backButton")) {
                        // The arrow icon gets a content description from resources, so screen
                        // readers announce the back button.
                        Icon(Icons.Filled.ArrowBack, stringResource(R.string.header_icon_description))
                    }
                },
                actions = {
                    if (state is UiState.Success) {
                        // Clear is only offered once the filters have loaded; during Loading or
                        // Error the bar has no actions.
                        TextButton(onClick = onClearFiltersClick, modifier = Modifier.testTag("clearFiltersButton")) {
                            Text(stringResource(R.string.filter_clear))
                        }
                    }
                },
                elevation = 0.dp,
            )
        },
        bottomBar = {
            if (state is UiState.Success) {
                ButtonView(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    onClick = onApplyClick,
                    label = "applyFiltersButton",
                ) {
                    // The product count of the current result goes into the string resource as its
                    // format argument, so the button label follows every reload.
                    Text(stringResource(R.string.filter_apply, state.filterResult.productCount))
                }
            }
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // The Box holds exactly one of the three bodies; in the Success state the progress bar
            // can also appear above the content.
            when (state) {
                is UiState.Loading -> filterLoadingView(remember { mutableStateOf(true) })
                is UiState.Error -> ErrorView(state.errorData, onRetryButtonPressed = onEmptyViewRestore)
                is UiState.Success -> {
                    // The four callbacks are passed on under new names: onChipClick is for
                    // sorting, onIndexChange for price, onChipSelect for chip facets and
                    // onValueSelect for colour rows.
                    showFilterViewContent(
                        state.filterResult,
                        onChipClick = onToggleChip,
                        onIndexChange = onSelectPriceRange,
                        onChipSelect = onToggleSelectedChip,
                        onValueSelect = onToggleFilterValue,
                    )
                    // While filters reload, the previous result stays visible and interactive. The
                    // thin bar is drawn after the content, so it lies on top of it at the top of
                    // the Box.
                    if (state.reloadingFilters) {
                        LinearProgressIndicator(Modifier.fillMaxWidth())
                    }
                }
            }
        }
    }
}

/**
 * Draws a title skeleton and a row of four chip skeletons, but only while visible is true.
 * FilterView passes a freshly remembered true, so the skeleton always shows while loading.
 */
@Composable
internal fun filterLoadingView(visible: androidx.compose.runtime.MutableState<Boolean>) {
    if (visible.value) {
        Column(Modifier.padding(16.dp)) {
            TextSkeleton(Modifier.padding(bottom = 16.dp))
            ChipListSkeleton(count = 4) { TextSkeleton(Modifier.padding(end = 8.dp)) }
        }
    }
}

@Composable
internal fun showFilterViewContent(
    filterResult: FilterResult,
    onChipClick: (ChipModel) -> Unit,
    onIndexChange: (Int, Int) -> Unit,
    onChipSelect: (ChipModel, String) -> Unit,
    onValueSelect: (String, String) -> Unit,
) {
    // All sections scroll together in one column; the test tag lets UI tests find the content.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).testTag("filterContent")) {
        // The sorting heading and chips are skipped entirely when the result has no sort options.
        if (filterResult.sorting.isNotEmpty()) {
            sortingFilter(filterResult.sorting, onChipClick)
        }
        // Facets keep the order of filterResult.filters. A filter whose id is "price" becomes the
        // slider whatever its type.
        filterResult.filters.forEach { filter ->
            when {
                filter.filterId == PRICE_FILTER_ID -> priceFilter(filter, onIndexChange)
                // Colour values become checkbox rows. The callback is called as
                // onValueSelect(valueId, filterId), so the value id comes first.
                filter.filterType == COLOR_FILTER_TYPE -> facet(filter) {
                    Column {
                        filter.filterValues.forEach { value ->
                            showColorListItem(filter.filterId, value) { onValueSelect(it, filter.filterId) }
                        }
                    }
                }
                else -> facet(filter) {
                    // Each chip's label is the value text plus its count, e.g. text "Blue" and
                    // count 12 give "Blue (12)". The chip's id is the filterValueId and its
                    // selected flag comes from the value.
                    chipRow(filter.filterValues.map { ChipModel("${it.text} (${it.count})", it.filterValueId, it.selected) }) {
                        // The chip is passed on together with its filter's id, so the caller knows
                        // which facet it belongs to.
                        onChipSelect(it, filter.filterId)
                    }
                }
            }
        }
    }
}

/** One facet, collapsed to its title and selected count until it is opened. */
@Composable
private fun facet(filter: Filter, values: @Composable () -> Unit) {
    // Open or closed is remembered per filterId and survives configuration changes; every facet
    // starts collapsed.
    var expanded by rememberSaveable(filter.filterId) { mutableStateOf(false) }
    // The header count is the number of selected values, e.g. two of five checked gives 2. The
    // collapsed body is empty, so a closed facet shows only its header.
    ExpandableView(
        label = filter.filterName,
        count = filter.filterValues.count { it.selected },
        expandable = true,
        isExpanded = expanded,
        modifier = Modifier.testTag("facet_${filter.filterId}"),
        onExpandSwitchSelected = { expanded = it },
        content = {},
        expandedContent = values,
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun chipRow(chips: List<ChipModel>, onSelect: (ChipModel) -> Unit) {
    // FlowRow wraps chips onto further lines instead of letting them run off the screen.
    FlowRow(Modifier.padding(horizontal = 16.dp)) {
        // Every chip has 8 dp padding on its end side to keep it apart from the next one.
        chips.forEach { ChipView(Modifier.padding(end = 8.dp), it, onSelect) }
    }
}

@Composable
internal fun sortingFilter(sortOptions: List<ChipModel>, onSelect: (ChipModel) -> Unit) {
    // The heading is drawn before the sorting chips, with the same row of chips that facets use.
    Text(
        stringResource(R.string.filter_sorting),
        Modifier.padding(16.dp),
        style = MaterialTheme.typography.textMediumSemilight,
    )
    chipRow(sortOptions, onSelect)
}

/**
 * The price facet carries its range as the values "min" and "max" and the chosen range as
 * "current_min" and "current_max"; a range is chosen when the slider is let go.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun priceFilter(filter: Filter, onChange: (Int, Int) -> Unit) {
    // Finds the value whose text is the given key and reads its filterValueId as a float. It gives
    // null when the key is missing or the id is not a number.
    fun bound(text: String) = filter.filterValues.firstOrNull { it.text == text }?.filterValueId?.toFloatOrNull()
    // Without a usable min or max, the composable returns early and the price facet is not drawn
    // at all.
    val min = bound("min") ?: return
    val max = bound("max") ?: return
    // The range is reset whenever a new filter object arrives. A missing current bound falls back
    // to the full range, e.g. min 0, max 200 and current_min 20 with no current_max give 20..200.
    var range by remember(filter) { mutableStateOf((bound("current_min") ?: min)..(bound("current_max") ?: max)) }
    Column(Modifier.padding(16.dp).testTag("priceFilter")) {
        // The label truncates both ends to whole numbers, so a slider position of 49.8 reads as
        // 49.
        Text(
            "${filter.filterName}: ${range.start.toInt()} - ${range.endInclusive.toInt()}",
            style = MaterialTheme.typography.textMediumSemilight,
        )
        // When max is not above min there is no range to pick, so only the label is shown.
        if (max > min) {
            // Dragging only updates the local range. The caller hears about it once, when the drag
            // ends, and gets the truncated integer ends.
            RangeSlider(
                value = range,
                onValueChange = { range = it },
                valueRange = min..max,
                onValueChangeFinished = { onChange(range.start.toInt(), range.endInclusive.toInt()) },
            )
        }
    }
}

@Composable
internal fun showColorListItem(colorName: String, filterValue: FilterValue, onColorSelect: (String) -> Unit) {
    // The whole row and the checkbox report the same value id. The test tag joins the filter id
    // and the value id with an underscore.
    Row(
        Modifier.fillMaxWidth().clickable { onColorSelect(filterValue.filterValueId) }
            .padding(horizontal = 16.dp).testTag("${colorName}_${filterValue.filterValueId}"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The check mark shows filterValue.selected, not local state, so it only changes once the
        // caller supplies an updated FilterResult.
        Checkbox(checked = filterValue.selected, onCheckedChange = { onColorSelect(filterValue.filterValueId) })
        // The row text has the same "text (count)" form as the chip labels.
        Text("${filterValue.text} (${filterValue.count})", color = MaterialTheme.colors.colorTextPrimary)
    }
}
