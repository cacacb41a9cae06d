/*
 * Draws the membership popup as a Compose Popup: a card as wide as the screen less 32dp on each
 * side, with a small arrow on its top edge. A custom position provider places it from the state's
 * yPosition. xPosition is turned into popup-local pixels for arrowShape, whose outline shapes the
 * shadow and clips the background. The close icon, the back key and a touch outside all call
 * onDismiss.
 */
package popup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import com.landevia.feature.barcode.R
import app.ui.theme.colorBackgroundMembership
import app.ui.theme.colorTextPrimary
import core.ui.theme.textSmallRegular

/**
 * ### Popup Box
 * A popup box with an arrow that points at the x position of the UI state.
 * @param popupBoxUiState The UI state.
 * @param onDismiss Callback for closing the popup box.
 */
@Composable
fun PopupBox(
    popupBoxUiState: PopupBoxUiState,
    onDismiss: () -> Unit
) = with(LocalDensity.current) {

    val configuration = LocalConfiguration.current
    // This is the left inset in pixels: it is both the popup's x and the offset subtracted from
    // xPosition for the arrow.
    val xAxisStartPadding: Int = 32.dp.roundToPx()
    // This width is in dp, not pixels; for example, a 400dp screen gives 336dp.
    val width: Int = configuration.screenWidthDp - 32 * 2
    // The provider ignores the anchor and content size: x is always the inset, and y sits 32dp
    // below yPosition. For example, yPosition 500 at density 2 gives y 564.
    val popupPositionProvider = object : PopupPositionProvider {
        override fun calculatePosition(
            anchorBounds: IntRect,
            windowSize: IntSize,
            layoutDirection: LayoutDirection,
            popupContentSize: IntSize
        ): IntOffset = IntOffset(
            xAxisStartPadding,
            (popupBoxUiState.yPosition + 32.dp.roundToPx())
        )
    }

    // The popup is focusable, and the back press and outside-touch defaults stay on, so both reach
    // onDismiss through onDismissRequest.
    Popup(
        popupPositionProvider = popupPositionProvider,
        onDismissRequest = onDismiss,
        properties = PopupProperties(
            focusable = true,
        )
    ) {
        // Subtracting the inset turns the window x into a popup-local x. For example, xPosition
        // 300 at density 2 gives 236, so the arrow's left corner meets window x 300. With no keys,
        // remember keeps this first shape for as long as the content stays composed.
        val arrow: GenericShape = remember {
            arrowShape(this@with, arrowTargetPosition = popupBoxUiState.xPosition - xAxisStartPadding)
        }

        // With a nonzero elevation, shadow also clips what follows to the arrow shape, so the
        // background fills only the card and the arrow. The 32dp top padding keeps the text below
        // the 16dp arrow band, and mergeDescendants makes the column a single accessibility node.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .width(width.dp)
                .shadow(5.dp, arrow)
                .background(MaterialTheme.colorScheme.colorBackgroundMembership)
                .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp)
                .semantics(mergeDescendants = true, SemanticsNoOpBlock),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(
                    text = stringResource(
                        id = R.string.popup_title
                    ),
                    style = MaterialTheme.typography.textSmallRegular.copy(
                        color = MaterialTheme.colorScheme.colorTextPrimary,
                        fontStyle = FontStyle.Italic
                    )
                )
                // The clip comes before clickable, so the ripple is round. The Button role and the
                // description expose the close action to accessibility services.
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.popup_close),
                    modifier = Modifier
                        .size(16.dp)
                        .clip(CircleShape)
                        .clickable(onClick = onDismiss)
                        .semantics(properties = SemanticsRoleBlock.instance),
                    tint = MaterialTheme.colorScheme.colorTextPrimary
                )
            }
            Spacer(
                modifier = Modifier.height(16.dp),
            )
            Text(
                text = stringResource(
                    id = R.string.popup_message
                ),
                style = MaterialTheme.typography.textSmallRegular.copy(
                    color = MaterialTheme.colorScheme.colorTextPrimary
                )
            )
        }
    }
}

// A rectangle below an arrow whose left edge starts at arrowTargetPosition.
private fun arrowShape(
    density: Density,
    arrowWidth: Dp = 20.dp,
    arrowHeight: Dp = 16.dp,
    arrowTargetPosition: Int,
): GenericShape {
    // Dp values are converted once with the given density, so the shape lambda works only in
    // pixels.
    val arrowW: Float = with(density) { arrowWidth.toPx() }
    val arrowH: Float = with(density) { arrowHeight.toPx() }
    val targetX: Float = arrowTargetPosition.toFloat()
    // The card rectangle starts arrowH down and fills the rest of the shape. The triangle rises
    // from its top edge: targetX 236 with a 40px arrow gives base corners at 236 and 276 and the
    // tip at 256, y 0. The triangle path is left open and is closed implicitly when filled.
    return GenericShape { size, _ ->
        addRect(Rect(offset = Offset(0f, arrowH), size =
            Size(width = size.width, height = size.height - arrowH)
        ))
        moveTo(targetX, y = arrowH)
        lineTo(targetX + arrowW / 2, 0f)
        lineTo(targetX + arrowW, arrowH)
    }
}
