/*
 * Keeps one stack of entries shared by all sections and ignores section switching, so a back press
 * unwinds that stack in push order. After each pop the controller is given the section of the new
 * top entry. State is saved as a single parcelable array under one key.
 */
package app.backstack

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.backstack.entry.BackStackEntry
import app.navigation3.FragmentController
import java.util.Stack

/**
 * With this behavior, we use a single back stack over all sections/modules.
 */
class SingleBackStackStrategy(
    private val controller: FragmentController,
    private val fragmentManager: FragmentManager
) : BackStackBehavior {

    /**
     * One global back stack over all sections.
     */
    private val backStack = Stack<BackStackEntry>()

    override fun popBackStack(backStackName: String?): Boolean {
        val lastStackEntry = backStack.lastOrNull()
        // The bottom entry is never popped without a name: with zero or one entry this returns
        // false, so the caller handles the press.
        return if (lastStackEntry != null && backStack.size != 1) {
            backStackName?.let {
                if (!backStack.any { entry -> entry.name == it }) {
                    throw IllegalStateException("BackStackName $it not found!")
                }
            }
            val removed = mutableListOf<BackStackEntry>()
            var nextEntry: BackStackEntry?
            // Without a name a single entry is popped, otherwise everything up to and including the named entry.
            do {
                nextEntry = popEntry()?.also { removed.add(it) }
            } while (nextEntry != null && backStackName != null && nextEntry.name != backStackName)
            controller.restoreBackStack(removed)
            // Sets the current section to the one that owns the new top entry. Nothing happens if
            // a named pop emptied the stack.
            backStack.lastOrNull()?.let { controller.setCurrentSection(it.section) }
            true
        } else {
            false
        }
    }

    override fun popEntry(): BackStackEntry? {
        val top = backStack.lastOrNull()
        return top?.let {
            backStack.pop()
            top
        }
    }

    override fun pushEntry(backStackEntry: BackStackEntry) {
        backStack.push(backStackEntry)
    }

    /**
     * Sections do not own stacks here, so switching yields no fragment and records nothing.
     */
    override fun switchSection(section: Int, manageBackStack: Boolean): Fragment? = null

    /**
     * Looks up the top entry's fragment by tag. Returns null when the stack is empty or no
     * fragment has that tag.
     */
    override fun currentFragment(): Fragment? {
        val current = backStack.lastOrNull()?.let { return@let it }
        return current?.let {
            return@let fragmentManager.findFragmentByTag(it.tag)
        }
    }

    /**
     * Replaces the stack with the saved array in saved order, so the last element is again the
     * top. A null bundle leaves the stack unchanged.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            val singleBackStack = Stack<BackStackEntry>()
            val sectionBackStackParcelable = it.getParcelableArray(STATE_SINGLE_BACK_STACK)
            singleBackStack.addAll(sectionBackStackParcelable?.toMutableList() as ArrayList<BackStackEntry>)
            backStack.apply {
                clear()
                addAll(singleBackStack)
            }
        }
    }

    override fun saveState(outState: Bundle?) {
        outState?.apply {
            putParcelableArray(STATE_SINGLE_BACK_STACK, backStack.toTypedArray())
        }
    }

    override fun size(): Int {
        return backStack.size
    }

    companion object {
        private const val STATE_SINGLE_BACK_STACK =
            "de.priritra.fragmentcontroller.strategy.SingleBackStackBehavior.STATE_SINGLE_BACK_STACK"
    }
}
