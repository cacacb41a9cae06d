/*
 * Modifier node that draws onDraw's output behind the wrapped content.
 */
package compose.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.DrawModifierNode

public class DrawWithContentNode(
    public var onDraw: DrawScope.() -> Unit
) :
    Modifier.Node(),
    DrawModifierNode {
          /**
           * onDraw runs first, so whatever it draws sits beneath what drawContent paints
           * afterwards.
           */
          override fun ContentDrawScope.draw() {
              onDraw()
              drawContent()
          }
      }
