/*
 * Renders a full-width logout text button and exposes its test tag to UI test tooling as a
 * resource ID.
 */
package feature.myaccount.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import ui.components.view.LandeviaTextButton
import core.ui.theme.buttonMedium

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LogoutWidget(
    modifier: Modifier = Modifier,
    buttonLabel: String,
    testTag: String? = null,
    onClick: () -> Unit
) {
    // Padding comes before fillMaxWidth, so the button spans the parent width minus 24 dp on each
    // side; a null testTag falls back to "MyAccountLogoutWidget".
    LandeviaTextButton(
        modifier = modifier
            .padding(horizontal = 24.dp, vertical = 12.dp)
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
                testTagsAsResourceId = true
            }
            .testTag(testTag ?: "MyAccountLogoutWidget"),
        text = buttonLabel,
        textStyle = MaterialTheme.typography.buttonMedium,
        onClick = onClick
    )
}
