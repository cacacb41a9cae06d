/*
 * Defines what each back-stack strategy must do: push and pop entries, switch sections, find the
 * top fragment, and save or restore state through a Bundle.
 */
package app.backstack

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.backstack.entry.BackStackEntry

interface BackStackBehavior {
    /**
     * By default a section cannot be cleared; this does nothing.
     */
    fun clearSection(section: Int) = Unit
    fun size(): Int

    fun popBackStack(backStackName: String? = null): Boolean

    fun popEntry(): BackStackEntry?
    fun pushEntry(backStackEntry: BackStackEntry)

    fun switchSection(section: Int, manageBackStack: Boolean): Fragment?

    fun currentFragment(): Fragment?

    fun restoreState(savedInstanceState: Bundle?)
    fun saveState(outState: Bundle?)
}
