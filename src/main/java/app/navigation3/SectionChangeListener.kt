/*
 * Called after a section is selected, and flags whether it was reselected.
 */
package app.navigation3

interface SectionChangeListener {
    fun onSectionChanged(section: Int, wasReselected: Boolean)
}
