package ui.text.platform

import ui.text.AnnotatedString
import ui.text.AndroidParagraph
import ui.text.Paragraph
import ui.text.ParagraphIntrinsics
import ui.text.Placeholder
import ui.text.SpanStyle
import ui.text.TextStyle2
import ui.text.font.FontFamily
import ui.unit.Density

/**
 * Factory class for creating Paragraph instances.
 *
 * Both functions produce an [AndroidParagraph].
 */
object ParagraphFactory {
    /**
     * Creates a paragraph from paragraph intrinsics with specified layout parameters.
     *
     * @param paragraphIntrinsics The paragraph intrinsics; must be [AndroidParagraphIntrinsics]
     * @param maxLines The maximum number of lines allowed
     * @param ellipsis Whether to show ellipsis for overflow text
     * @param constraints The layout constraints
     * @return A configured Paragraph instance
     */
    fun createParagraph(
        paragraphIntrinsics: ParagraphIntrinsics,
        maxLines: Int,
        ellipsis: Boolean,
        constraints: Long,
    ): Paragraph {
        // Throws ClassCastException for any other ParagraphIntrinsics implementation, so callers
        // must pass intrinsics built for this platform.
        val androidIntrinsics = paragraphIntrinsics as AndroidParagraphIntrinsics
        return AndroidParagraph(androidIntrinsics, maxLines, ellipsis, constraints)
    }

    /** Creates a paragraph directly from text and all required styling information. */
    fun createParagraphFromText(
        text: String,
        style: TextStyle2,
        spanStyles: List<AnnotatedString.Range<SpanStyle>>,
        placeholders: List<AnnotatedString.Range<Placeholder>>,
        maxLines: Int,
        ellipsis: Boolean,
        constraints: Long,
        density: Density,
        fontFamilyResolver: FontFamily.Resolver,
    ): Paragraph {
        // New intrinsics are built on every call and are not cached, so text measurement is
        // repeated each time.
        val paragraphIntrinsics =
            AndroidParagraphIntrinsics(
                text = text,
                style = style,
                spanStyles = spanStyles,
                placeholders = placeholders,
                fontFamilyResolver = fontFamilyResolver,
                density = density,
            )

        // Delegating here means both entry points build the paragraph the same way from the
        // intrinsics.
        return createParagraph(
            paragraphIntrinsics = paragraphIntrinsics,
            maxLines = maxLines,
            ellipsis = ellipsis,
            constraints = constraints,
        )
    }
}
