/*
 * Keeps ready-made composable lambdas in one object so that callers share the same instances
 * instead of building new ones on each recomposition. Some draw the header icon and title. Others
 * draw skeleton chip rows, where an outer AnimatedVisibilityScope lambda passes an inner per-item
 * lambda to ChipListSkeleton. The last group calls showFilterScaffold, sortingFilter and
 * priceFilter with fixed inputs and callbacks that do nothing.
 */
package app.filter

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.membership.model.ErrorData
import app.filter.state.UiState
import app.filter2.Filter
import app.filter2.FilterValue
import ui.components.view.ChipModel
import app.skeleton.ButtonShapeSkeleton
import app.skeleton.ChipListSkeleton
import app.skeleton.CircleShapeSkeleton
import app.skeleton.TextSkeleton

/**
 * Each property is set once, when the object is first accessed, so its lambda keeps the same
 * identity across recompositions of any caller.
 */
internal object FilterViewSingletons {
    /**
     * Draws a text-shaped skeleton whose height is fixed at 150 dp.
     */
    val itemSpacerComposable: @Composable () -> Unit = {
        TextSkeleton(modifier = Modifier.height(150.dp))
    }

    val textLabel: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.header_icon),
            contentDescription = stringResource(R.string.header_icon_description),
        )
    }

    /**
     * With mergeDescendants = false, the title keeps its own semantics node, and focusable() lets
     * it take keyboard or D-pad focus. The semantics block passes its receiver to J0.v_2.v.
     */
    val focusableText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.header_title),
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    J0.v_2.v(this)
                }.focusable(),
            color = n0.I_2.b.a(),
        )
    }

    val textLabel2: @Composable () -> Unit =(
        @Composable {
            Icon(
                painter = painterResource(R.drawable.header_icon),
                contentDescription = stringResource(R.string.header_icon_description),
            )
        }
            )

    val focusableText2: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.header_title),
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    J0.v_2.v(this)
                }.focusable(),
            color = n0.I_2.b.a(),
        )
    }

    val textLabel3: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.header_icon),
            contentDescription = stringResource(R.string.header_icon_description),
        )
    }

    /**
     * Item for the first chip row: a button-shaped skeleton 128 dp tall, with 8 dp of trailing
     * padding between items.
     */
    val chipListSkeleton: @Composable B.G_2.() -> Unit = {
        ButtonShapeSkeleton(Modifier.padding(end = 8.dp).height(128.dp))
    }

    /**
     * Draws 4 items from chipListSkeleton, inset 16 dp from the start and top. The item lambda is
     * read when this lambda runs, not when the property is set.
     */
    val animatedVisibilityIcon: @Composable AnimatedVisibilityScope.() -> Unit =
        (
            @Composable {
                ChipListSkeleton(
                    numOfItems = 4,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                    itemComposable = chipListSkeleton,
                )
            }
            )

    val chipListSkeleton2: @Composable B.G_2.() -> Unit = {
        ButtonShapeSkeleton(Modifier.padding(end = 8.dp).height(72.dp))
    }

    /**
     * Same layout as animatedVisibilityIcon, but with 6 shorter 72 dp button skeletons.
     */
    val animatedButton: @Composable AnimatedVisibilityScope.() -> Unit =
        (
            @Composable {
                ChipListSkeleton(
                    numOfItems = 6,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                    itemComposable = chipListSkeleton2,
                )
            }
            )

    val chipListSkeleton3: @Composable B.G_2.() -> Unit = {
        CircleShapeSkeleton(Modifier.padding(end = 8.dp))
    }

    /**
     * Draws 7 circle skeletons, each with 8 dp of trailing padding.
     */
    val animatedVisibilityIcon2: @Composable AnimatedVisibilityScope.() -> Unit =
        (
            @Composable {
                ChipListSkeleton(
                    numOfItems = 7,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                    itemComposable = chipListSkeleton3,
                )
            }
            )

    /**
     * remember keeps one MutableState, starting at true, across recompositions. Passing the holder
     * rather than its value lets filterLoadingView read it as observable state.
     */
    val visibilityState: @Composable () -> Unit = {
        val visibleState = remember { mutableStateOf(true) }
        filterLoadingView(visibleState)
    }

    /**
     * Shows the scaffold in its Loading state and uses visibilityState as the loading placeholder.
     * The three callbacks are empty.
     */
    val filterSheet: @Composable () -> Unit = {
        showFilterScaffold(
            uiState = UiState.Loading,
            onApply = {},
            onClearFilter = {},
            onResetFilter = {},
            loadingPlaceholder = visibilityState,
        )
    }

    /**
     * Draws nothing. It is the loading placeholder in the Error case.
     */
    val emptyPlaceholder: @Composable () -> Unit = {
    }

    /**
     * The ErrorData strings are resolved inside the lambda because stringResource may only be
     * called during composition.
     */
    val filterSheetWithState: @Composable () -> Unit = {
        showFilterScaffold(
            uiState = UiState.Error(
                ErrorData(
                    title = stringResource(R.string.error_title),
                    retryButtonLabel = stringResource(R.string.retry_button_label),
                    icon = R.drawable.error_icon,
                ),
            ),
            onApply = {},
            onClearFilter = {},
            onResetFilter = {},
            loadingPlaceholder = emptyPlaceholder,
        )
    }

    /**
     * Four chips are given, and only the second passes true as its third argument. The trailing
     * lambda ignores any event.
     */
    val sortOptions: @Composable () -> Unit = {
        sortingFilter(
            sortOptions = listOf(
                ChipModel("Price - high", "1", false),
                ChipModel("Price - low", "12", true),
                ChipModel("New", "123", false),
                ChipModel("Sale", "1234", false),
            ),
        ) {
        }
    }

    /**
     * The current bounds (0 and 100) equal the outer bounds, so the slider starts at the full
     * range. The two-argument change callback discards both values.
     */
    val priceRangeSlider: @Composable () -> Unit = {
        priceFilter(
            filter = Filter(
                id = "",
                type = "",
                label = "",
                values = listOf(
                    FilterValue("0", "min", null, 0L),
                    FilterValue("100", "max", null, 0L),
                    FilterValue("0", "current_min", null, 0L),
                    FilterValue("100", "current_max", null, 0L),
                ),
            ),
        ) { _, _ -> }
    }
}
