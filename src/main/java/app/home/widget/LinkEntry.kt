/*
 * Holds a link's text, target URL and label, and Link and Link2 are other names for it.
 */
package app.home.widget

data class LinkEntry(
    val text: String?,
    val url: String?,
    val ariaLabel: String?
) {
    /**
     * Returns ariaLabel unchanged, so both names always give the same value.
     */
    val contentDescription: String? get() = ariaLabel
}

typealias Link = LinkEntry
typealias Link2 = LinkEntry
