/*
 * Draws a fixed-height, clipped Material button and a full-width text variant built on it.
 * ButtonView applies the shape, test tag and colors around caller content. LandeviaTextButton
 * supplies a single-line Text as that content. The default modifier carries a border, but any
 * modifier passed in replaces it, so LandeviaTextButton adds the same border itself.
 */
package ui.components.view

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ui.R
import app.ui.theme.buttonShape
import app.ui.theme.colorBackgroundButtonPrimaryEnabled
import app.ui.theme.colorTextButtonPrimaryEnabled
import app.ui.theme.defaultDialogStyle

/**
 * Generic button layout with optional border and content parameterization.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ButtonView(modifier: Modifier = Modifier
        .border(
            width = 1.dp,
            color = MaterialTheme.colors.colorBackgroundButtonPrimaryEnabled,
            shape = defaultDialogStyle.buttonShape
        ), onClick: () -> Unit, colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Black,
        contentColor = Color.White,
        disabledBackgroundColor = colorResource(R.color.disabled_button_background),
        disabledContentColor = Color.Black
    ),
    label: String? = null, content: @Composable (() -> Unit)
) {
    // The height and clip are chained after the caller's modifier, so every button is 48dp high
    // and clipped to buttonShape. The tag becomes a resource id only for a non-empty label; null
    // falls back to an empty tag.
    Button(
        onClick = { onClick() },
        modifier = modifier
            .height(48.dp)
            .clip(shape = defaultDialogStyle.buttonShape)
            .semantics(mergeDescendants = false) {
                // Expose the test tag as resource id only when a label is set
                testTagsAsResourceId = !label.isNullOrEmpty()
            }
            .testTag(label ?: ""),
        colors = colors
    ) { content() }
}

/**
 * Compact text button component supporting theme styling and accessible labels.
 */
@Composable
fun LandeviaTextButton(
    modifier: Modifier = Modifier,
    text: String,
    contentDescription: String? = null,
    textStyle: TextStyle,
    onClick: () -> Unit
) {
    // Fills the available width and re-adds the border, because passing a modifier drops
    // ButtonView's default one. contentDescription is forwarded as the label, so it serves as the
    // test tag. The text stays on one line and ends in an ellipsis when it is too long.
    ButtonView(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = MaterialTheme.colors.colorBackgroundButtonPrimaryEnabled,
                shape = defaultDialogStyle.buttonShape
            ),
        onClick = onClick,
        label = contentDescription,
        content = {
            Text(
                text = text,
                color = MaterialTheme.colors.colorTextButtonPrimaryEnabled,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle
            )
        }
    )
}
