/*
 * Each ChipModel becomes a fixed-size ChipView, and its selection goes through ChipSelectAction,
 * which adds the filter id to the callback.
 */
package app.filter

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.filter2.Filter
import ui.components.view.ChipModel
import ui.components.view.ChipView

/**
 * Renders one chip per entry of the filter inside a flow row.
 */
internal class FilterChipRow(
    private val chips: List<ChipModel>,
    private val filter: Filter,
    private val onChipSelect: (ChipModel, String) -> Unit
) : kotlin.jvm.functions.Function3<FlowRowScope, Composer, Int, Unit> {

    override fun invoke(
        p1: FlowRowScope,
        p2: Composer,
        p3: Int
    ) {
        renderChips(
            p1,
            p2,
            p3
        )
    }

    fun renderChips(
        p1: FlowRowScope,
        p2: Composer,
        p3: Int
    ) {
        // An empty chips list leaves the row empty.
        for (chip in chips) {
            // Each chip gets its own ChipSelectAction. The description joins the filter name, a
            // space and the localized label, so a filter named Size gives "Size " followed by the
            // label.
            ChipView(
                Modifier.size(48.dp), chip, ChipSelectAction(onChipSelect, filter), filter.filterName + " " + stringResource(R.string.label))
        }
    }
}
