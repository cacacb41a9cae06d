/*
 * Gives the first fragment for a section, or null for none.
 */
package app.navigation3

import androidx.fragment.app.Fragment

interface RootFragmentProvider {
    fun getRootFragment(section: Int): Fragment?
}
