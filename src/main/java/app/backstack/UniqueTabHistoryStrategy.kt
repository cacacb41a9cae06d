/*
 * Keeps the section history as an insertion-ordered set, so each section appears at most once and
 * selecting it again moves it to the end.
 */
package app.backstack

import androidx.fragment.app.FragmentManager
import app.navigation3.FragmentController
import java.util.LinkedHashSet

class UniqueTabHistoryStrategy(
    controller: FragmentController,
    fragmentManager: FragmentManager
) : BackStackStrategy(controller, fragmentManager) {

    private val sectionHistory = LinkedHashSet<Int>()

    override fun recordSection(section: Int) {
        // Removing before adding moves an existing section to the end: with history 0, 2, 1,
        // recording 2 gives 0, 1, 2.
        sectionHistory.remove(section)
        sectionHistory.add(section)
    }

    override fun toSectionArray(): IntArray {
        return sectionHistory.toIntArray()
    }

    override fun removeLastSection() {
        // Drops the most recently recorded section.
        sectionHistory.remove(sectionHistory.last())
    }

    override fun loadSectionHistory(value: IntArray) {
        value.apply {
            this@UniqueTabHistoryStrategy.sectionHistory.clear()
            this@UniqueTabHistoryStrategy.sectionHistory.addAll(value.toList())
        }
    }

    override fun clearHistory() {
        sectionHistory.clear()
    }
}
