/*
 * Renders the onboarding cookie consent screen: a fixed explanation of the consent choices, plus a
 * button that opens a modal consent sheet. CookieConsentPage collects localized resources from the
 * onboarding view model and consents from the cookie consent view model, and passes both down as
 * plain values. The button is enabled only once consents is non-empty. Two modal sheet states,
 * each starting hidden, are shown or hidden by launching their suspend calls in a remembered
 * coroutine scope. The consent sheet can open the settings sheet, and both sheets get onNext so
 * either one can move onboarding forward.
 */
package app.onboarding.cookieconsent

import android.content.res.Resources
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.landevia.feature.onboarding.OnboardingViewModel
import app.cookieconsent.CookieConsentViewModel
import kotlinx.coroutines.launch
import ui.components.view.LandeviaTextButton
import core.ui.text.toAnnotatedString
import core.ui.theme.ButtonContainer
import tracking.cookieconsent.view.CookieConsentBottomSheet
import tracking.cookieconsent.view.CookieSettingsBottomSheet
import com.priritra.landevia.R
import app.ui.theme.colorTextPrimary
import core.ui.theme.headingLarge
import core.ui.theme.textMediumRegular
import core.ui.theme.textMediumSemilight
import core.ui.theme.textSmallRegular
import core.ui.theme.textSmallSemilight

/**
 * Stateless body of the screen; every string comes from the passed Resources, and the caller
 * chooses between the real button and the loading placeholder through showOpenConsentButton.
 */
@Composable
fun CookieConsentContentView(
    localizedResources: Resources,
    showOpenConsentButton: Boolean,
    openConsentBottomSheet: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(24.dp),
    ) {

        Column {
            Spacer(Modifier.height(40.dp))
            // The heading semantics let screen readers announce the title as a heading, and
            // focusable puts it in focus traversal so it can be reached in order.
            Text(
                localizedResources.getString(R.string.cookie_consent_title).toAnnotatedString(),
                modifier =
                    Modifier
                        .semantics { heading() }
                        .focusable(),
                style = MaterialTheme.typography.headingLarge,
            )
            Spacer(Modifier.height(32.dp))
        }

        Column(modifier = Modifier.padding(end = 8.dp)) {
            // mergeDescendants joins the icon and text into one focus stop, so the row is read as
            // a single item; the same pattern repeats for the next two rows.
            Row(
                modifier =
                    Modifier
                        .padding(top = 8.dp, bottom = 16.dp)
                        .focusable()
                        .semantics(mergeDescendants = true) {},
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null contentDescription together with clearAndSetSemantics keeps the icon out
                // of the accessibility tree, so only the row's text is read.
                Icon(
                    painter = painterResource(id = R.drawable.ic_settings),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .width(24.dp)
                            .height(24.dp)
                            .clearAndSetSemantics {},
                    tint = MaterialTheme.colors.colorTextPrimary,
                )
                Text(
                    text = localizedResources.getString(R.string.cookie_consent_accept_all),
                    modifier = Modifier.padding(start = 20.dp),
                    style = MaterialTheme.typography.textMediumSemilight,
                )
            }

            Spacer(Modifier.height(16.dp))

            Row(
                modifier =
                    Modifier
                        .padding(top = 8.dp, bottom = 16.dp)
                        .focusable()
                        .semantics(mergeDescendants = true) {},
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_check),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .width(24.dp)
                            .height(24.dp)
                            .clearAndSetSemantics {},
                    tint = MaterialTheme.colors.colorTextPrimary,
                )
                Text(
                    text = localizedResources.getString(R.string.cookie_consent_accept_selected),
                    modifier = Modifier.padding(start = 20.dp),
                    style = MaterialTheme.typography.textMediumSemilight,
                )
            }

            Spacer(Modifier.height(16.dp))

            Row(
                modifier =
                    Modifier
                        .padding(top = 8.dp, bottom = 16.dp)
                        .focusable()
                        .semantics(mergeDescendants = true) {},
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_cookie),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .width(24.dp)
                            .height(24.dp)
                            .clearAndSetSemantics {},
                    tint = MaterialTheme.colors.colorTextPrimary,
                )
                Text(
                    text = localizedResources.getString(R.string.cookie_consent_settings),
                    modifier = Modifier.padding(start = 20.dp),
                    style = MaterialTheme.typography.textMediumSemilight,
                )
            }
        }
        Spacer(Modifier.height(32.dp))

        Column(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            // Made focusable so keyboard and screen reader traversal reaches this note before the
            // button below it.
            Text(
                localizedResources.getString(R.string.cookie_consent_ok),
                modifier = Modifier.focusable(),
                style = MaterialTheme.typography.textSmallSemilight,
            )

            // A weighted spacer takes any height this Column has left over after its fixed
            // children, which pushes the button toward the bottom when extra space exists.
            Spacer(Modifier.weight(1f))

            // consents drives this choice: before the view model emits a non-empty list, the
            // placeholder is shown; once it holds entries, the real button replaces it.
            if (showOpenConsentButton) {
                OpenConsentButton(
                    localizedResources = localizedResources,
                    openConsentBottomSheet = { openConsentBottomSheet() },
                )
            } else {
                LoadingStateButton()
            }

            Spacer(Modifier.height(44.dp))
        }
    }
}

/**
 * Wires the content view to the two view models and to two stacked modal sheets, owning the sheet
 * states and the scope that animates them.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun CookieConsentPage(
    onboardingViewModel: OnboardingViewModel,
    cookieConsentViewModel: CookieConsentViewModel,
    onNext: () -> Unit,
) {
    // collectAsState recomposes the page whenever either flow emits, so a language change or newly
    // loaded consents update the screen without extra wiring.
    val localizedResources by onboardingViewModel.localizedResourcesFlow.collectAsState()
    val consents by cookieConsentViewModel.consents.collectAsState()

    // show and hide on a sheet state are suspend functions, so they must run in a coroutine; this
    // scope is tied to the page's composition and is cancelled when the page leaves it.
    val coroutineScope = rememberCoroutineScope()

    // skipHalfExpanded means show goes straight to fully expanded instead of stopping halfway.
    val sheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
        )

    // A separate state lets the settings sheet open and close without touching the consent sheet's
    // state.
    val settingsSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
        )

    // The Box overlays the content and both sheets in the same space; the sheets come later in the
    // Box, so they draw above the content.
    Box(contentAlignment = Alignment.Center, modifier = Modifier) {
        CookieConsentContentView(
            localizedResources = localizedResources,
            showOpenConsentButton = consents.isNotEmpty(),
            openConsentBottomSheet = {
                coroutineScope.launch {
                    // Runs only from the button, which exists only while consents is non-empty.
                    sheetState.show()
                }
            },
        )

        // Display the modal bottom sheets, these are hidden by default.
        CookieConsentBottomSheet(
            modifier =
                Modifier
                    .semantics { testTagsAsResourceId = true }
                    .testTag("CookieConsentBottomSheet"),
            sheetState = sheetState,
            viewModel = cookieConsentViewModel,
            onOpenSettings = {
                coroutineScope.launch {
                    // Only the settings sheet is shown here; the consent sheet's state is left
                    // unchanged, so it is still open underneath when settings is dismissed.
                    settingsSheetState.show()
                }
            },
            onNext = onNext,
        )

        // The test tags on both sheets, with testTagsAsResourceId enabled, expose them as resource
        // ids for UI tests.
        CookieSettingsBottomSheet(
            modifier =
                Modifier
                    .semantics { testTagsAsResourceId = true }
                    .testTag("CookieSettingsBottomSheet"),
            bottomSheetState = settingsSheetState,
            viewModel = cookieConsentViewModel,
            onDismiss = {
                coroutineScope.launch {
                    // Dismissing settings hides only this sheet and leaves the consent sheet where
                    // it was.
                    settingsSheetState.hide()
                }
            },
            onNext = { onNext() },
        )
    }
}

/**
 * The live button that forwards its click to the sheet-opening callback from CookieConsentPage.
 */
@Composable
private fun OpenConsentButton(
    localizedResources: Resources,
    openConsentBottomSheet: () -> Unit,
) {
    ButtonContainer {
        LandeviaTextButton(
            text = localizedResources.getString(R.string.cookie_consent_open_settings),
            contentDescription = "nextButton",
            textStyle = MaterialTheme.typography.textSmallRegular,
            onClick = { openConsentBottomSheet() },
        )
    }
}

/**
 * Stands in the button's place while consents is empty; its click handler does nothing, so no
 * sheet can open before consent data is available.
 */
@Composable
private fun LoadingStateButton() {
    // Shown while the consent data is still loading.
    ButtonContainer {
        LandeviaTextButton(
            text = "",
            contentDescription = "loadingStateButton",
            textStyle = MaterialTheme.typography.textMediumRegular,
            onClick = {},
        )
    }
}
