package app.navigation4

import androidx.fragment.app.Fragment

/**
 * Callback interface to be notified when a new fragment is shown
 */
interface FragmentChangeListener {

    /**
     * Notifies the implementing class about the current fragment, not
     * only when calling showFragment but also after popping the back stack.
     */
    fun onFragmentChanged(fragment: Fragment)
}
