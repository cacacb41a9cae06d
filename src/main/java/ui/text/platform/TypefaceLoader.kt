package ui.text.platform

import android.graphics.Typeface
import ui.text.font.FontWeight
import ui.text.font.PlatformFontLoader

/**
 * An [PlatformFontLoader] that provides [Typeface].
 */
interface TypefaceLoader : PlatformFontLoader {
    /**
     * Returns a Typeface for the given input.
     *
     * @param fontWeight the desired weight of rendered glyphs
     * @param fontStyle the desired style of rendered glyphs
     * @param synthesis the font synthesis setting
     * @return a Typeface for the input
     */
    fun createTypeface(
        fontWeight: FontWeight,
        fontStyle: Int,
        synthesis: Int,
    ): Typeface
}
