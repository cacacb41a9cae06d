/*
 * Describes an image teaser with a headline, two links, a teaser name and a decision id.
 */
package app.home.widget

import androidx.compose.ui.graphics.Color

/**
 * Every field is nullable here, so unlike HeroTeaserWidgetEntry the gradient flag and text color
 * may be absent.
 */
data class ImageTeaserWidgetEntry(
    var imageUrl: String?,
    var headline: String?,
    var gradient: Boolean?,
    var textColor: Color?,
    var primaryLink: LinkEntry?,
    val secondaryLink: LinkEntry?,
    val teaserName: String?,
    val decisionId: String?
) : WidgetEntry

typealias ImageTeaserWidget = ImageTeaserWidgetEntry
