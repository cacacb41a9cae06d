/*
 * Compose draw modifier node contract with an added invalidateDraw call.
 */
package compose.draw

import androidx.compose.ui.node.DrawModifierNode

public interface DrawModifier : DrawModifierNode {
    public fun invalidateDraw()
}
