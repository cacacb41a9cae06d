/*
 * Modifier element contract whose draw runs with a ContentDrawScope receiver.
 */
package compose.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

public interface DrawNode : Modifier.Element {
    public fun ContentDrawScope.draw()
}
