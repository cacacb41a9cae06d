/*
 * Callbacks for fragments added to or removed from a section.
 */
package app.navigation3

interface SectionAware {
    fun onSectionAttached(sectionId: Int)

    fun onSectionDetached(sectionId: Int)
}
