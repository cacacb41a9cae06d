/*
 * Groups widget entries under a titled section; GenderBarSection is another name for the same
 * type.
 */
package app.home.widget

data class GenderBarSectionEntry(
    val title: String,
    val content: List<WidgetEntry>
)

typealias GenderBarSection = GenderBarSectionEntry
