package core.ui.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml

/**
 * Texts from the backend carry simple HTML markup (bold, italic, line breaks); this turns it into
 * styled text for Compose.
 */
fun String.toAnnotatedString(): AnnotatedString = AnnotatedString.fromHtml(this)
