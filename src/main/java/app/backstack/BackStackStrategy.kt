/*
 * Keeps a separate stack of entries for each section and leaves the record of visited sections to
 * subclasses through the abstract hooks. Pushes, pops and lookups act only on the current
 * section's stack, so switchSection must run first to create that stack. A back press unwinds the
 * current stack down to its root entry, then steps back through the section history, then returns
 * to section 0.
 */
package app.backstack

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.backstack.entry.BackStackEntry
import app.navigation3.FragmentController
import app.navigation3.SectionAware
import java.util.Stack

/**
 * With each section we keep a history for that section alone. On press of the system back button first the section
 * fragments get popped and then, at the section root, we pop sections based on their historic usage.
 */
abstract class BackStackStrategy(
    private val controller: FragmentController,
    private val fragmentManager: FragmentManager,
) : BackStackBehavior {

    /**
     * Stays -1 until switchSection sets it.
     */
    private var currentSection = -1

    private val sectionStacks = mutableMapOf<Int, Stack<BackStackEntry>>()

    private fun findFragment(tag: String) =
        fragmentManager.findFragmentByTag(tag)

    override fun popBackStack(backStackName: String?): Boolean {
        // If the current section has no stack, the press counts as handled and nothing changes.
        val sectionStack = sectionStacks[currentSection] ?: return true
        val lastEntry = sectionStack.lastOrNull()
        // An empty stack, or one whose top is named BACK_STACK_SECTION_ROOT, skips popping and
        // goes on to the section history.
        return if (lastEntry != null && lastEntry.name != BACK_STACK_SECTION_ROOT) {
            backStackName?.let {
                if (!sectionStack.any { entry -> entry.name == it }) {
                    throw IllegalStateException("BackStackName $it not found!")
                }
            }
            // For stack root, A, B, C and name B, the loop pops C and then B, so removed holds C,
            // B with the newest first.
            val removed = mutableListOf<BackStackEntry>()
            var nextEntry: BackStackEntry?
            // Without a name a single entry is popped, otherwise everything up to and including the named entry.
            do {
                nextEntry = popEntry()?.also { removed.add(it) }
            } while (nextEntry != null && backStackName != null && nextEntry.name != backStackName)
            controller.restoreBackStack(removed)
            true
        } else if (toSectionArray().size > 1) {
            removeLastSection()
            controller.selectSection(toSectionArray().last(), false)
            true
        } else if (currentSection != 0) {
            controller.selectSection(0, false)
            true
        } else {
            false
        }
    }

    /**
     * Null when the current section has no stack or its stack is empty.
     */
    override fun popEntry(): BackStackEntry? {
        val currentStack = sectionStacks[currentSection]
        val lastEntry = currentStack?.lastOrNull()
        return lastEntry?.let {
            sectionStacks[currentSection]?.pop()
            return@let lastEntry
        }
    }

    override fun pushEntry(backStackEntry: BackStackEntry) {
        // Ignored when the current section has no stack yet.
        sectionStacks[currentSection]?.push(backStackEntry)
    }

    override fun switchSection(section: Int, manageBackStack: Boolean): Fragment? {
        if (!sectionStacks.containsKey(section)) {
            sectionStacks[section] = Stack()
        }
        if (manageBackStack) {
            // Recorded even when the section is already current; the subclass decides how repeats
            // are kept.
            recordSection(section)
        }

        // On an actual change, SectionAware fragments in the old stack that are still found by tag
        // are told they are detached, and those in the new stack are told they are attached.
        if (section != currentSection) {
            sectionStacks[currentSection]?.forEach { stackEntry ->
                findFragment(stackEntry.tag)?.let {
                    if (it is SectionAware) {
                        it.onSectionDetached(currentSection)
                    }
                }
            }
            sectionStacks[section]?.forEach { stackEntry ->
                findFragment(stackEntry.tag)?.let {
                    if (it is SectionAware) {
                        it.onSectionAttached(section)
                    }
                }
            }
        }
        currentSection = section
        return currentFragment()
    }

    override fun currentFragment(): Fragment? {
        val currentStack = sectionStacks[currentSection]
        return currentStack?.lastOrNull()?.let {
            return@let fragmentManager.findFragmentByTag(it.tag)
        }
    }

    /**
     * History is loaded before the stacks. Each section's entries are read from the prefix key
     * plus its id, in saved order, so the last element is again the top. A null bundle changes
     * nothing.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            val sectionedBackStacks = mutableMapOf<Int, Stack<BackStackEntry>>()
            val sectionHistory = it.getIntArray(STATE_SECTION_HISTORY) ?: intArrayOf()
            val sectionIds = it.getIntArray(STATE_SECTIONED_BACK_STACK)
            loadSectionHistory(sectionHistory)
            sectionIds?.forEach { id ->
                val backstackBundle = it.getParcelableArray("$STATE_SECTIONED_BACK_STACK$id")
                val restoredStack = Stack<BackStackEntry>()
                restoredStack.addAll(backstackBundle?.toMutableList() as ArrayList<BackStackEntry>)
                sectionedBackStacks[id] = restoredStack
            }
            sectionStacks.apply {
                clear()
                putAll(sectionedBackStacks)
            }
        }
    }

    /**
     * The keys match restoreState: section 3's entries, for example, go under
     * STATE_SECTIONED_BACK_STACK followed by 3.
     */
    override fun saveState(outState: Bundle?) {
        outState?.apply {
            putIntArray(STATE_SECTION_HISTORY, toSectionArray())
            putIntArray(STATE_SECTIONED_BACK_STACK, sectionStacks.keys.toIntArray())
            sectionStacks.forEach {
                putParcelableArray("$STATE_SECTIONED_BACK_STACK${it.key}", it.value.toTypedArray())
            }
        }
    }

    override fun clearSection(section: Int) {
        super.clearSection(section)
        // The count is taken before popping. Each fragment still found is removed in its own
        // commit, and afterwards the whole section history is cleared, not only this section.
        repeat(sectionStacks[section]?.size ?: 0) {
            sectionStacks[section]?.pop()?.let {
                val clearEntry = fragmentManager.findFragmentByTag(it.tag)
                clearEntry?.let { fragment ->
                    fragmentManager.beginTransaction().apply {
                        remove(fragment)
                        commit()
                    }
                }
            }
        }
        clearHistory()
    }

    override fun size(): Int {
        return sectionStacks[currentSection]?.size ?: 0
    }

    /**
     * These are the history hooks. After removeLastSection drops the newest section, the last
     * element of toSectionArray is the section popBackStack selects.
     */
    abstract fun recordSection(section: Int)
    abstract fun clearHistory()
    protected abstract fun toSectionArray(): IntArray
    abstract fun removeLastSection()
    protected abstract fun loadSectionHistory(value: IntArray)

    companion object {
        // Marks the bottom entry of a section, which popBackStack never pops.
        private const val BACK_STACK_SECTION_ROOT = "BACK_STACK_SECTION_ROOT"
        private const val STATE_SECTION_HISTORY =
            "de.priritra.fragmentcontroller.strategy.STATE_SECTION_HISTORY"
        private const val STATE_SECTIONED_BACK_STACK =
            "de.priritra.fragmentcontroller.strategy.STATE_SECTIONED_BACK_STACK"
    }
}
