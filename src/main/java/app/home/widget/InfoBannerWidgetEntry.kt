/*
 * Describes a colored info banner whose body is a list of styled AnnotatedString paragraphs and
 * which may show a close button.
 */
package app.home.widget

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

/**
 * Only id and backgroundColor are nullable, and the paragraph list may be empty but never null.
 */
data class InfoBannerWidgetEntry(
    val id: String?,
    val teaserName: String,
    val textColor: Color,
    val backgroundColor: Color?,
    val closeButton: Boolean,
    val annotatedStringParagraphs: List<AnnotatedString>
) : WidgetEntry

typealias InfoBannerWidget = InfoBannerWidgetEntry
