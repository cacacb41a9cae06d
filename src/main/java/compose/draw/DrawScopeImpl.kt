/*
 * Lets one object serve as the Density for blocks while its values change: each getter reads
 * through the current drawParams, which starts as EmptyDrawParams (density and font scale 1,
 * left-to-right, zero size) until reassigned. onDrawWithCache wraps a block in a DrawCache, stores
 * it in cacheBlock in place of any earlier one, and returns that same instance.
 */
package compose.draw

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import n0.V_2

/**
 * [Density] handed out to draw with cache blocks.
 * Density, layout direction and size are read from the current [drawParams].
 */
internal class DrawScopeImpl : Density {
    var drawParams: DrawParams = EmptyDrawParams
    var drawScope: ContentDrawScope? = null
    var layerProvider: (() -> V_2)? = null

    internal var cacheBlock: DrawCache? = null

    override val fontScale: Float
        get() = drawParams.density.fontScale

    override val density: Float
        get() = drawParams.density.density

    val layoutDirection: LayoutDirection
        get() = drawParams.layoutDirection

    val size: Size
        get() = drawParams.size

    fun onDrawWithCache(block: ContentDrawScope.() -> Unit): DrawCache {
        val cache = DrawCache(block)
        this.cacheBlock = cache
        return cache
    }
}
