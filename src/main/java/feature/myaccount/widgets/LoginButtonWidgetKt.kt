/*
 * Shows one full-width, fixed-height login button built from a LoginEntry and hands that same
 * entry back to the caller when it is tapped. The button carries a fixed test tag that is exposed
 * as a resource id for UI tests.
 */
package feature.myaccount.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import app.membership2.LoginEntry
import ui.components.view.LandeviaTextButton
import core.ui.theme.buttonMedium

@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun LoginButtonWidget(loginEntry: LoginEntry, onLoginClicked: (LoginEntry) -> Unit) {
    Column(
        modifier = Modifier.padding(16.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // A null buttonLabel gives a button with empty text rather than hiding it, and the fixed
        // 48dp height keeps the button's size the same whatever the label.
        LandeviaTextButton(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
                    .testTag("loginButton"),
            text = loginEntry.buttonLabel ?: "",
            textStyle = MaterialTheme.typography.buttonMedium,
        ) {
            // The whole entry is passed back, not just a signal, so the caller can act on its
            // fields.
            onLoginClicked(loginEntry)
        }
    }
}
