/*
 * Describes a hero teaser with an image, a headline and subtitle, an optional price, primary and
 * secondary links, and a text color with a gradient flag.
 */
package app.home.widget

import androidx.compose.ui.graphics.Color

/**
 * Every field except teaserName and price is var, so it can be changed in place after the entry is
 * built.
 */
data class HeroTeaserWidgetEntry(
    var textColor: Color,
    var gradient: Boolean,
    val teaserName: String,
    val price: PriceResult?,
    var headline: String?,
    var primarySubtitle: String?,
    var imageUrl: String?,
    var primaryLink: LinkEntry?,
    var secondaryLink: LinkEntry?
) : WidgetEntry

typealias HeroTeaserWidget = HeroTeaserWidgetEntry
