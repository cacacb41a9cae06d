/*
 * Describes a teaser with a logo image, a main image, one link, an optional price, headline text
 * and optional colors.
 */
package app.home.widget

import androidx.compose.ui.graphics.Color

/**
 * Both images are ImageEntry values, so each one carries its own URL and content description.
 */
data class ImageTextTeaserWidgetEntry(
    var logoImage: ImageEntry?,
    var image: ImageEntry?,
    var link: LinkEntry?,
    val price: PriceResult?,
    var headline: String?,
    var primarySubtitle: String?,
    val textColor: Color?,
    val backgroundColor: Color?,
    val teaserName: String?
) : WidgetEntry

typealias ImageTextTeaserWidget = ImageTextTeaserWidgetEntry
