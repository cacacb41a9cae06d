package app.home.widget

/**
 * Every field may be null, so a link may lack text or target.
 */
data class LinkEntry(
    val text: String?,
    val url: String?,
    val ariaLabel: String?
)

typealias Link = LinkEntry
typealias Link2 = LinkEntry
