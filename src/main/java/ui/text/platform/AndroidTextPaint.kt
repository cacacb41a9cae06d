/*
 * Extends the platform TextPaint with caches of the last applied brush, draw style, shadow, text
 * decoration and blend mode, so repeated calls with equal values skip touching the paint. A shader
 * brush becomes a shader held in derivedStateOf and is reused while the brush and size stay the
 * same. Stroke settings and the blend mode are written through a lazily created Compose Paint that
 * wraps this same object.
 */
package ui.text.platform

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asComposePaint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.modulate
import ui.text.platform.extensions.correctBlurRadius
import androidx.compose.ui.graphics.Paint as ComposePaint

class AndroidTextPaint(flags: Int, density: Float) : TextPaint(flags) {
    // Compose wrapper around this paint, created on first use
    private var skiaPaint: ComposePaint? = null

    // Cache of brush value for the TextStyle Foreground Shader
    private var brush: Brush? = null

    // Shader created from the cached brush
    private var shaderState: State<Shader?>? = null

    // Cache of dimensions to invalidate Shaders when drawing area changes
    private var shaderSize: Size? = null

    // Cache of the parent's DrawStyle to prevent needlessly applying items
    private var drawStyle: DrawStyle? = null

    // Cache of the parent's textDecoration to prevent needlessly applying items
    private var textDecoration: TextDecoration = TextDecoration.None

    // Cache of the parent's BlendMode to prevent needlessly applying items
    private var backingBlendMode: BlendMode = DrawScope.DefaultBlendMode

    // Cache of the parent's Shadow to prevent needlessly applying items
    private var shadow: Shadow = Shadow.None

    init {
        // Sets TextPaint.density at construction, before any apply or set call runs.
        this.density = density
    }

    /**
     * Resets every shader cache together with the platform shader, so the next ShaderBrush is
     * rebuilt and a later solid color is not hidden by an old shader.
     */
    private fun clearShader() {
        this.shaderState = null
        this.brush = null
        this.shaderSize = null
        shader = null
    }

    /**
     * asComposePaint wraps this paint, so writes made through the wrapper change this TextPaint
     * itself.
     */
    private fun getSkiaPaint(): ComposePaint {
        var p = skiaPaint
        if (p == null) {
            p = this.asComposePaint()
            skiaPaint = p
        }
        return p
    }

    var blendMode: BlendMode
        get() = backingBlendMode
        set(value) {
            if (value == backingBlendMode) {
                return
            }
            getSkiaPaint().blendMode = value
            backingBlendMode = value
        }

    fun applyBrush(
        brush: Brush?,
        size: Size,
        alpha: Float,
    ) {
        if (brush == null) {
            clearShader()
        } else if (brush is SolidColor) {
            // Folds the extra alpha into the color. For example, a color with alpha 0.8 and alpha
            // 0.5 gives 0.4.
            applyColor(brush.value.modulate(alpha))
        } else if (brush is ShaderBrush) {
            val sameBrush = this.brush == brush
            // Same brush and same size reuse the cached shader. Otherwise the shader is rebuilt
            // only for a known size, so Size.Unspecified keeps whatever shaderState already
            // exists.
            val shouldCalculateShader =
                if (sameBrush && shaderSize == size) {
                    false
                } else {
                    size != Size.Unspecified
                }
            if (shouldCalculateShader) {
                this.brush = brush
                shaderSize = size
                // The shader is created lazily when value is first read, and is computed again
                // only if state read inside createShader changes.
                this.shaderState = derivedStateOf { brush.createShader(size) }
            }
            // If no shader has been computed yet, this sets a null shader.
            getSkiaPaint().shader = shaderState?.value
            applyAlpha(this, alpha)
        }
    }

    fun applyColor(color: Color) {
        // An Unspecified color is ignored, which leaves both the current color and the current
        // shader untouched.
        if (color != Color.Unspecified) {
            setColor(color.toArgb())
            clearShader()
        }
    }

    fun setDrawStyle(drawStyle: DrawStyle?) {
        // Null means no change. A value equal to the cached style is also skipped.
        if (drawStyle == null) {
            return
        }
        if (this.drawStyle != drawStyle) {
            this.drawStyle = drawStyle
            if (drawStyle == Fill) {
                // Fill is set directly on the platform style, while Stroke goes through the
                // Compose wrapper, which carries width, miter, join, cap and path effect.
                style = Paint.Style.FILL
            } else if (drawStyle is Stroke) {
                getSkiaPaint().style = PaintingStyle.Stroke
                val stroke = drawStyle
                getSkiaPaint().strokeWidth = stroke.width
                getSkiaPaint().strokeMiterLimit = stroke.miter
                getSkiaPaint().strokeJoin = stroke.join
                getSkiaPaint().strokeCap = stroke.cap
                getSkiaPaint().pathEffect = stroke.pathEffect
            }
        }
    }

    fun setShadow(shadow: Shadow?) {
        if (shadow == null) {
            return
        }
        if (this.shadow != shadow) {
            this.shadow = shadow
            // Shadow.None removes the shadow layer rather than setting one with zero values.
            if (shadow == Shadow.None) {
                clearShadowLayer()
            } else {
                setShadowLayer(
                    correctBlurRadius(shadow.blurRadius),
                    shadow.offset.x,
                    shadow.offset.y,
                    shadow.color.toArgb(),
                )
            }
        }
    }

    fun setTextDecoration(textDecoration: TextDecoration?) {
        if (textDecoration == null) {
            return
        }
        if (this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration
            // Both flags are derived from one decoration, so Underline combined with LineThrough
            // turns both on.
            this.isUnderlineText = textDecoration.contains(TextDecoration.Underline)
            this.isStrikeThruText = this.textDecoration.contains(TextDecoration.LineThrough)
        }
    }
}
