/*
 * Row content for the filter overlay: takes the filter result from a successful UI state and
 * passes it, with the four callbacks, to showFilterViewContent.
 */
package app.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.filter.state.UiState
import ui.components.view.ChipModel

class FilterOverlayLambda(
    private val uiState: UiState,
    private val onChipClick: (ChipModel) -> Unit,
    private val onIndexChange: (Int, Int) -> Unit,
    private val onChipSelect: (ChipModel, String) -> Unit,
    private val onValueSelect: (String, String) -> Unit
) : kotlin.jvm.functions.Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(
        p1: RowScope,
        p2: Composer,
        p3: Int
    ) {
        renderOverlay(
            p1,
            p2,
            p3
        )
    }

    fun renderOverlay(
        p1: RowScope,
        p2: Composer,
        p3: Int
    ) {
        // The cast requires uiState to be UiState.Success, and any other state throws
        // ClassCastException during composition, so build this only for a success state.
        showFilterViewContent(
            (uiState as UiState.Success).filterResult,
            onChipClick,
            onIndexChange,
            onChipSelect,
            onValueSelect
        )
    }
}
