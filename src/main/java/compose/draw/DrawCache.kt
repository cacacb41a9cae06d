package compose.draw

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Holds the [block] that a draw with cache modifier draws with.
 */
public class DrawCache(public val block: ContentDrawScope.() -> Unit)
