/*
 * Describes a promotional teaser with colors, a headline, topline and body text, a code snippet,
 * info text and condition text.
 */
package app.home.widget

import androidx.compose.ui.graphics.Color

/**
 * Links is a list rather than a primary and secondary pair, and promotionConditionText is the only
 * var field.
 */
data class PromotionalTeaserWidgetEntry(
    val imageUrl: String?,
    val teaserName: String,
    val links: List<LinkEntry>,
    val backgroundColor: Color,
    val textColor: Color,
    val headline: String?,
    val topline: String?,
    val copyText: String?,
    val codeSnippet: String?,
    val infoText: String?,
    var promotionConditionText: String?
) : WidgetEntry

typealias PromotionalTeaserWidget = PromotionalTeaserWidgetEntry
