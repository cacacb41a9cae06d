package ui.text.platform

import android.graphics.Typeface
import androidx.compose.runtime.State

/**
 * A resolved typeface value with an optional link to a further resolve result.
 *
 * @property resolveResult A state containing the resolved typeface.
 * @property next The next entry in the chain, if any.
 */
internal class FontResolveChain(
    private val resolveResult: State<Any?>,
    private val next: FontResolveChain?,
) {
    /**
     * Read once at construction; later comparisons use this snapshot.
     */
    private val cachedValue = resolveResult.value

    /**
     * Throws ClassCastException if the resolved value is not a Typeface.
     */
    val typeface: Typeface
        get() = cachedValue as Typeface

    /** Returns true if this result or a later one in the chain has changed since it was read. */
    fun isStale(): Boolean {
        // Identity comparison: any new object counts as a change, even if equal. The check walks
        // the whole chain, so its cost grows with chain length.
        return if (resolveResult.value === cachedValue) {
            next != null && next.isStale()
        } else {
            true
        }
    }
}
