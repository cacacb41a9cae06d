/*
 * Keeps the section history as a plain list that records every visit, duplicates included, so back
 * presses retrace each recorded selection in order.
 */
package app.backstack

import androidx.fragment.app.FragmentManager
import app.navigation3.FragmentController
import java.util.LinkedList

class UnlimitedTabHistoryStrategy(
    controller: FragmentController,
    fragmentManager: FragmentManager
) : BackStackStrategy(controller, fragmentManager) {

    private val sectionHistory = LinkedList<Int>()

    override fun recordSection(section: Int) {
        // Appends even when the section is already last: selecting 0 twice gives 0, 0, and a back
        // press then selects 0 again.
        sectionHistory.add(section)
    }

    override fun toSectionArray(): IntArray {
        return sectionHistory.toIntArray()
    }

    override fun removeLastSection() {
        sectionHistory.removeLast()
    }

    override fun loadSectionHistory(value: IntArray) {
        value.apply {
            this@UnlimitedTabHistoryStrategy.sectionHistory.clear()
            this@UnlimitedTabHistoryStrategy.sectionHistory.addAll(value.toList())
        }
    }

    override fun clearHistory() {
        sectionHistory.clear()
    }
}
