/*
 * Hosts fragments in one container across numbered sections and hands their history to a
 * back-stack strategy picked in the builder. Switching sections hides the current fragment and
 * either shows the section's top fragment from the strategy or adds a root fragment from the
 * provider. Showing a fragment adds it, hides the current one and pushes a record; popping goes
 * back through the strategy. The current section and the strategy's state round-trip through a
 * Bundle, and restore runs in init after the strategy property is set, because property
 * initializers run in declaration order.
 */
package app.navigation3

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.backstack.BackStackBehavior
import app.backstack.BackStackMode
import app.backstack.SingleBackStackStrategy
import app.backstack.UniqueTabHistoryStrategy
import app.backstack.UnlimitedTabHistoryStrategy
import app.backstack.entry.BackStackOperation
import app.backstack.entry.BackStackRecord

class FragmentController private constructor(builder: Builder, savedInstanceState: Bundle?) {

    private val containerId = builder.containerId
    val fragmentManager: FragmentManager = builder.fragmentManager
    private val sectionListener = builder.sectionListener
    private val rootFragmentProvider = builder.rootFragmentProvider
    /**
     * A null bundle in restoreState gives -1 here; a non-null bundle without the key gives 0,
     * since that is what Bundle.getInt returns for a missing key.
     */
    private var currentSectionId: Int = -1
    /**
     * Each strategy gets this controller while it is still being constructed.
     */
    private var backStack: BackStackBehavior = when (builder.backStackStrategy) {
        BackStackMode.SINGLE_BACK_STACK -> SingleBackStackStrategy(this, builder.fragmentManager)
        BackStackMode.UNIQUE_TAB_HISTORY -> UniqueTabHistoryStrategy(this, builder.fragmentManager)
        BackStackMode.UNLIMITED_TAB_HISTORY -> UnlimitedTabHistoryStrategy(this, builder.fragmentManager)
    }

    val currentFragment: Fragment?
        get() = backStack.currentFragment()

    val currentSection: Int get() = currentSectionId

    init {
        restoreState(savedInstanceState)
    }

    /**
     * Reselecting the current section only notifies the listener with wasReselected true.
     * Otherwise the old current fragment is read before the strategy switches, so it can be hidden
     * in the same transaction that shows or creates the new section's fragment.
     */
    fun selectSection(section: Int, manageSectionHistory: Boolean = true) {
        if (section == this.currentSection) {
            sectionListener?.onSectionChanged(section, true)
            return
        }

        val currentFragment = this.currentFragment
        val selectedFragment = backStack.switchSection(section, manageSectionHistory)
        // This must be set before attachRootFragment, which asks the provider for the root of
        // currentSection and records it under that section.
        this.currentSectionId = section

        val transaction = fragmentManager.beginTransaction()
        if (selectedFragment == null) {
            attachRootFragment(transaction)
        } else {
            transaction.show(selectedFragment)
        }

        if (currentFragment != null) {
            transaction.hide(currentFragment)
        }
        transaction.commit()

        sectionListener?.onSectionChanged(section, false)
    }

    /**
     * Only clears the tab's history in the strategy; no transaction runs and the listener is not
     * called.
     */
    fun selectTab(tab: Int) {
        backStack.clearSection(tab)
    }

    fun getBackStackSize(): Int = backStack.size()

    /**
     * Changes the section and notifies the listener without touching any fragment.
     */
    fun setCurrentSection(currentSection: Int) {
        this.currentSectionId = currentSection
        sectionListener?.onSectionChanged(currentSection, false)
    }

    /**
     * The section is read from the current fragment's arguments before popping. A value of 0 or
     * more reselects that section, and if it equals the current one, only the listener is called.
     * The strategy's result is returned.
     */
    fun popBackStack(backStackState: String? = null): Boolean {
        val currentFragment = this.currentFragment
        val actSection: Int? = currentFragment?.arguments?.getInt("BACK_STACK_SECTION", -1)
        val popped = backStack.popBackStack(backStackState)
        if (actSection != null && actSection >= 0) {
            selectSection(actSection)
        }
        return popped
    }

    /**
     * With one entry or none, this does nothing and returns true. Otherwise it pops until popEntry
     * returns null, removes each fragment it finds by tag, then adds a new root for the current
     * section in the same transaction and returns false.
     */
    fun popAllFragments(): Boolean {
        if (backStack.size() <= 1) {
            return true
        } else {
            val transaction = fragmentManager.beginTransaction()
            var rootEntry: BackStackRecord?
            do {
                rootEntry = backStack.popEntry()
                val fragment = fragmentManager.findFragmentByTag(rootEntry?.tag)
                if (fragment != null) {
                    transaction.remove(fragment)
                    if (fragment is SectionAware) {
                        fragment.onSectionDetached(currentSection)
                    }
                }
            } while (rootEntry != null)
            attachRootFragment(transaction)
            transaction.commit()
            return false
        }
    }

    /**
     * The new fragment gets a fresh random tag. If hiding, the hidden fragment's tag goes into an
     * operation with value 1, which is stored in the pushed record. Only this method commits
     * allowing state loss.
     */
    fun showFragment(fragment: Fragment, backStackState: String? = null, isModal: Boolean = false, hideCurrentFragment: Boolean = true) {
        val transaction = fragmentManager.beginTransaction()
        val operations = mutableListOf<BackStackOperation>()
        transaction.add(containerId, fragment, fragment.getFragmentTag())
        if (hideCurrentFragment) {
            val currentFragment = backStack.currentFragment()
            if (currentFragment != null) {
                transaction.hide(currentFragment)
                operations.add(BackStackOperation(currentFragment.tag ?: "", 1))
            }
        }
        transaction.commitAllowingStateLoss()
        // The record uses fragment.tag, which the add above has already set.
        val backStackEntry = BackStackRecord(currentSection, backStackState, fragment.tag ?: "", operations)
        backStack.pushEntry(backStackEntry)
        if (fragment is SectionAware) {
            fragment.onSectionAttached(currentSection)
        }
    }

    /**
     * A null outState writes nothing here but is still passed to the strategy.
     */
    fun saveState(outState: Bundle?) {
        outState?.putInt(STATE_CURRENT_SECTION, currentSection)
        backStack.saveState(outState)
    }

    /**
     * Removes the fragment of every given record, then shows the strategy's current fragment, or
     * adds a root if there is none, all in one commit.
     */
    fun restoreBackStack(backstack: List<BackStackRecord>) {
        val transaction = fragmentManager.beginTransaction()
        backstack.forEach { entry: BackStackRecord ->
            val fragment = fragmentManager.findFragmentByTag(entry.tag)
            if (fragment != null) {
                transaction.remove(fragment)
                if (fragment is SectionAware) {
                    fragment.onSectionDetached(currentSection)
                }
            }
        }
        val fragment = backStack.currentFragment()
        if (fragment == null) {
            attachRootFragment(transaction)
        } else {
            transaction.show(fragment)
        }
        transaction.commit()
    }

    /**
     * Does nothing if there is no provider or it returns null. The caller must commit the
     * transaction. The root record is marked BACK_STACK_SECTION_ROOT and has no operations.
     */
    private fun attachRootFragment(transaction: FragmentTransaction) {
        if (rootFragmentProvider != null) {
            val rootFragment = rootFragmentProvider.getRootFragment(currentSection)
            if (rootFragment != null) {
                transaction.add(containerId, rootFragment, rootFragment.getFragmentTag())
                val rootSection = currentSection
                backStack.pushEntry(BackStackRecord(rootSection, "BACK_STACK_SECTION_ROOT", rootFragment.tag ?: "", ArrayList()))
                if (rootFragment is SectionAware) {
                    rootFragment.onSectionAttached(currentSection)
                }
            }
        }
    }

    /**
     * Switches the strategy back to the restored section without managing history. The fragment it
     * returns is ignored, so nothing is shown here.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        this.currentSectionId = savedInstanceState?.getInt(STATE_CURRENT_SECTION) ?: -1
        backStack.restoreState(savedInstanceState)
        backStack.switchSection(currentSection, false)
    }

    /**
     * By default the container id is 0, there is no listener or provider, and a single back stack
     * is used.
     */
    class Builder(private val savedInstanceState: Bundle?, val fragmentManager: FragmentManager) {
        var containerId = 0
            private set
        var sectionListener: SectionChangeListener? = null
            private set
        var rootFragmentProvider: RootFragmentProvider? = null
            private set
        var backStackStrategy: BackStackMode = BackStackMode.SINGLE_BACK_STACK
            private set

        fun setContainerId(containerId: Int) = apply { this.containerId = containerId }
        fun setSectionListener(sectionListener: SectionChangeListener) = apply { this.sectionListener = sectionListener }
        fun setRootFragmentProvider(rootFragmentProvider: RootFragmentProvider) = apply { this.rootFragmentProvider = rootFragmentProvider }
        fun setBackStackStrategy(backStackStrategy: BackStackMode) = apply { this.backStackStrategy = backStackStrategy }
        fun build(): FragmentController = FragmentController(this, savedInstanceState)
    }

    companion object {
        private const val STATE_CURRENT_SECTION = "de.priritra.fragmentcontroller.STATE_CURRENT_SECTION"
    }
}
