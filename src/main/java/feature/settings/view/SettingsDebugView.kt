/*
 * Renders a debug settings screen as one vertical column of sections separated by inset grey
 * dividers. SettingsDebugView reads every displayed value from SettingsDebugUiState and sends
 * every user interaction to DebugSettingsActions through a safe call, so a null actions object
 * gives a screen whose controls do nothing. Each private section composable receives only plain
 * values and callbacks, never the state or actions types. An environment picked here is only
 * selected; the label text says it needs the final Save and Restart button to apply.
 */
package feature.settings.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.debug.DebugAppHome
import app.debug.DebugSettingsActions
import app.debug.SettingsDebugUiState
import com.priritra.landevia.core.remote.config.EnvironmentHelper
import ui.components.view.LandeviaTextButton
import ui.components.view.LoadingScreen
import ui.components.view.RowSwitch
import core.ui.theme.buttonMedium

/**
 * Holds no state of its own: every value shown comes from settingsDebugUiState, so the screen
 * changes only when the caller passes a new state object.
 */
@Composable
fun SettingsDebugView(
    settingsDebugUiState: SettingsDebugUiState,
    actions: DebugSettingsActions?,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Debug settings",
            modifier = Modifier.padding(start = 16.dp, top = 32.dp, bottom = 4.dp),
            color = Color.Black,
            fontWeight = FontWeight.Bold
        )
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            color = Color.Black
        )
        // Each callback is wrapped in a lambda with actions?., so the null check happens at click
        // time rather than when the screen is composed.
        DeeplinkSection(
            onClick = { actions?.openDeeplinkSettings() }
        )
        SettingsDebugDivider()
        // Both the enabled and loading flags are passed, because the preview picker depends on
        // their combination, not on either one alone.
        ContenfulSection(
            isContenfulPreviewEnabled = settingsDebugUiState.isContenfulPreviewEnabled,
            isContenfulPreviewLoading = settingsDebugUiState.isContenfulPreviewLoading,
            previews = settingsDebugUiState.previews,
            selectedPreview = settingsDebugUiState.selectedPreview,
            onPreviewOn = { actions?.enablePreview() },
            onPreviewOff = { actions?.disablePreview() },
            onSelectPreview = { actions?.selectAppHome(it) }
        )
        SettingsDebugDivider()
        CxpAccount(
            isCxpAccountEnabled = settingsDebugUiState.isCxpAccountEnabled,
            onToggle = { actions?.setCxpAccountEnabled(it) }
        )
        SettingsDebugDivider()
        MembershipIdPopupSection(
            onClick = { actions?.resetMembershipIdPopup() }
        )
        SettingsDebugDivider()
        UnauthorisedRequest(
            onClick = { actions?.makeUnauthorisedRequest() }
        )
        SettingsDebugDivider()
        EnvironmentSection(
            environments = settingsDebugUiState.environments,
            selectedEnvironment = settingsDebugUiState.selectedEnvironment,
            webShopUrl = settingsDebugUiState.webShopUrl,
            backendBaseUrl = settingsDebugUiState.backendBaseUrl,
            onSelectEnvironment = { actions?.setEnvironment(it) }
        )
        SettingsDebugDivider()
        // Sits after the environment section because, per that section's label, this action is
        // what applies a newly selected environment.
        LandeviaTextButton(
            modifier = Modifier.padding(start = 32.dp, end = 32.dp, bottom = 8.dp),
            text = " Save and Restart",
            textStyle = MaterialTheme.typography.buttonMedium.copy(fontWeight = FontWeight.Normal),
            onClick = { actions?.saveAndRestart() }
        )
    }
}

@Composable
private fun DeeplinkSection(
    onClick: () -> Unit
) {
    RowButton(
        labelText = "Deeplink",
        buttonText = "Show Deeplink Settings",
        onClick = onClick
    )
}

@Composable
private fun ContenfulSection(
    isContenfulPreviewEnabled: Boolean,
    isContenfulPreviewLoading: Boolean,
    previews: List<DebugAppHome>,
    selectedPreview: String,
    onPreviewOn: () -> Unit,
    onPreviewOff: () -> Unit,
    onSelectPreview: (String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LabelText("Contenful")
        // Switching on and off trigger separate callbacks
        RowSwitch("Preview Mode", isContenfulPreviewEnabled) {
            if (it) onPreviewOn() else onPreviewOff()
        }
        // Everything below, including the hint, is composed only while preview mode is on, so
        // turning it off removes the picker from the screen.
        if (isContenfulPreviewEnabled) {
            Text(text = "Current:", modifier = Modifier.padding(start = 16.dp, bottom = 8.dp))
            // While loading, a loading indicator takes the dropdown's place; the "Current:" label
            // above stays visible either way.
            if (isContenfulPreviewLoading) {
                LoadingScreen(modifier = Modifier.padding(start = 16.dp, bottom = 8.dp))
            } else {
                // Each preview becomes an (id, title) pair, and a null id becomes an empty string
                // so the first element is always a non-null String; two previews without ids then
                // share the same empty key.
                val items = previews.map {
                    Pair(it.id ?: "", it.title)
                }

                SettingsDropdownMenu(
                    items = items,
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 8.dp,
                        ),
                    selected = selectedPreview,
                    onSelect = onSelectPreview,
                )
            }
            // Shown in both the loading and loaded states, as long as preview mode is enabled.
            LabelText("The selected preview may need a few seconds to appear on the Home Screen.")
        }
    }
}

@Composable
private fun CxpAccount(
    isCxpAccountEnabled: Boolean,
    onToggle: (Boolean) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // onToggle is passed through unchanged, so the switch's new Boolean value reaches
        // setCxpAccountEnabled directly.
        RowSwitch("CXP Account Toggle", isCxpAccountEnabled, onToggle)
        LabelText("If the cookie seems to be not working, please try to reinstall the app to clean the data.")
    }
}

@Composable
private fun UnauthorisedRequest(
    onClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The button below calls the click callback with no arguments; this section shows no
        // result of the request.
        LabelText("We can test the refresh token process to ensure it works correctly when an unauthorized response is received during an API call.")
        LandeviaTextButton(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
            text = "Make An Unauthorised Request",
            textStyle = MaterialTheme.typography.buttonMedium.copy(fontWeight = FontWeight.Normal),
            onClick = onClick
        )
    }
}

@Composable
private fun MembershipIdPopupSection(
    onClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LabelText("Membership Popup")
        // One tap calls the reset callback directly, with no confirmation step.
        LandeviaTextButton(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
            text = "Reset Membership Popup",
            textStyle = MaterialTheme.typography.buttonMedium.copy(fontWeight = FontWeight.Normal),
            onClick = onClick
        )
    }
}

@Composable
private fun EnvironmentSection(
    environments: List<EnvironmentHelper.LandeviaEnvironment>,
    selectedEnvironment: String,
    webShopUrl: String,
    backendBaseUrl: String,
    onSelectEnvironment: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LabelText("Environment")
        // SpaceBetween places the bold label at the row's start and the dropdown at its end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "Select Environment", fontWeight = FontWeight.Bold)
            // The environment name fills both elements of each pair, so the value reported to
            // onSelectEnvironment is a name. selectedEnvironment is also a name string.
            val items = environments.map {
                Pair(it.name, it.name)
            }

            SettingsDropdownMenu(
                items = items,
                selected = selectedEnvironment,
                onSelect = onSelectEnvironment,
            )
        }

        LabelText("This option requires to save and restart.")
        Text(
            text = "Web-shop Url",
            modifier = Modifier.padding(start = 16.dp, top = 8.dp),
            fontWeight = FontWeight.Bold
        )
        // Shows the URL exactly as it is held in the state, without any formatting.
        LabelText(webShopUrl)
        Text(
            text = "Backend base Url",
            modifier = Modifier.padding(start = 16.dp, top = 8.dp),
            fontWeight = FontWeight.Bold
        )
        // Like the web-shop URL, this value comes straight from the state passed in, not from the
        // dropdown selection.
        LabelText(backendBaseUrl)
    }
}

@Composable
private fun SettingsDebugDivider() {
    // Shared between sections: light grey and inset 16dp on each side, unlike the full-width black
    // divider under the screen title.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        color = Color.LightGray
    )
}
