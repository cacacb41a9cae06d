package app.util

import android.text.Html
import android.text.Spanned

object HtmlFormatter {
    /**
     * Converts an HTML string into a [Spanned] object for display in Android views,
     * using [Html.FROM_HTML_MODE_LEGACY].
     *
     * @param source HTML string to parse.
     * @return Parsed HTML as a [Spanned] object.
     */
    fun parseHtml(source: String): Spanned =
        Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
}
