/*
 * Renders the settings screen in Compose as a top bar with a back button over a scrollable column
 * of rows. Every action is a callback passed in, so the caller owns navigation and state and the
 * view only forwards clicks. Rows appear in a fixed order: country and language, tracking consent,
 * version info, licenses, and then debug controls, which appear only when debug mode is on.
 */
package feature.settings.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.debug.DebugSettingsActions
import app.debug.SettingsDebugUiState
import feature.settings.R

/**
 * Debug UI state is always required, but the debug actions may be null; both go unchanged to
 * SettingsDebugView.
 */
@Composable
fun SettingsView(
    isDebugMode: Boolean,
    versionName: String,
    versionCode: String,
    onChangeCountryAndLanguageClick: () -> Unit,
    onTrackingConsentClick: () -> Unit,
    onLicensesClick: () -> Unit,
    onBackPressed: () -> Unit,
    settingsDebugUiState: SettingsDebugUiState,
    settingsDebugActions: DebugSettingsActions?,
) {
    // Scaffold supplies paddingValues so the column is inset below the top bar instead of being
    // drawn under it.
    Scaffold(topBar = {
        TopAppBar(title = {}, navigationIcon = {
            IconButton(onClick = onBackPressed) {
                Icon(Icons.Default.ArrowBack, contentDescription = null)
            }
        })
    }) { paddingValues ->
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The label joins the country and language strings with a literal " & ", and only this
            // first row has top padding.
            RowButton(
                labelText = "${stringResource(R.string.settings_country)} & ${stringResource(R.string.settings_language)}",
                buttonText = stringResource(R.string.settings_country_language_description),
                onClick = onChangeCountryAndLanguageClick,
                modifier = Modifier.padding(top = 16.dp, bottom = 12.dp),
            )
            RowButton(
                labelText = stringResource(R.string.settings_tracking_consent),
                buttonText = stringResource(R.string.settings_tracking_consent_description),
                onClick = onTrackingConsentClick,
                modifier = Modifier.padding(bottom = 12.dp),
            )
            // Version info is a plain label and text rather than a RowButton, so it has no click
            // action.
            Column(
                modifier = Modifier.padding(bottom = 28.dp),
            ) {
                LabelText(text = stringResource(R.string.settings_version_label))
                // String.format fills the format resource with versionName and then versionCode,
                // so the resource's placeholders must take two strings in that order.
                Text(
                    text = String.format(stringResource(R.string.settings_version_format), versionName, versionCode),
                    modifier = Modifier.padding(start = 16.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            // The licenses row uses the same string for both its label and its button text.
            RowButton(
                labelText = stringResource(R.string.settings_licenses),
                buttonText = stringResource(R.string.settings_licenses),
                onClick = onLicensesClick,
            )
            // Debug controls are composed only in debug mode and are otherwise left out of the
            // tree entirely.
            if (isDebugMode) {
                SettingsDebugView(settingsDebugUiState, settingsDebugActions)
            }
        }
    }
}
