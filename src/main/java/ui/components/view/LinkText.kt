package ui.components.view

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

/**
 * A link as the backend sends it: the text shown and where it leads.
 */
data class NavigationTarget(val text: String, val deepLink: String)

/**
 * Underlined text that calls [onClick] when tapped.
 */
@Composable
fun LinkText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Text(
        text = text,
        modifier = modifier.clickable { onClick() },
        style = style.copy(textDecoration = TextDecoration.Underline),
    )
}

/**
 * Shows the target's text as a link and hands its deep link to [onClick].
 */
@Composable
fun LinkText(
    target: NavigationTarget,
    modifier: Modifier = Modifier,
    style: TextStyle,
    onClick: (String) -> Unit,
) {
    LinkText(target.text, style, modifier) { onClick(target.deepLink) }
}
