package ui.text.platform

import android.graphics.Typeface
import android.text.style.TypefaceSpan

/**
 * A factory for creating [TypefaceSpan] instances.
 */
internal object TypefaceSpanFactory {
    /**
     * Creates a [TypefaceSpan] based on the given [Typeface].
     *
     * @param typeface The `Typeface` object to be used by the `TypefaceSpan`.
     * @return An instance of [TypefaceSpan].
     */
    fun createTypefaceSpan(typeface: Typeface): TypefaceSpan = TypefaceSpan(typeface)
}
