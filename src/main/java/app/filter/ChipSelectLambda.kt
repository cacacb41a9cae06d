/*
 * Turns a two-argument chip-selection callback into a one-argument chip handler by adding the
 * captured filter's id.
 */
package app.filter

import app.filter2.Filter
import ui.components.view.ChipModel

class ChipSelectLambda(
    private val onChipSelect: (ChipModel, String) -> Unit,
    private val filter: Filter
) : kotlin.jvm.functions.Function1<ChipModel, Unit> {

    override fun invoke(p1: ChipModel) {
        selectChip(p1)
    }

    fun selectChip(p1: ChipModel) {
        // filter.filterId is read on each call rather than stored when the object is built.
        onChipSelect(p1, filter.filterId)
    }
}
