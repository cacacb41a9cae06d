/*
 * Renders a modal bottom sheet where the user reviews and changes cookie consents.
 * CookieSettingsBottomSheet puts SettingsBottomSheetContent inside a ModalBottomSheetLayout
 * through PlainBottomSheetView. The caller owns bottomSheetState, so the caller decides when the
 * sheet is shown or hidden. The content collects the translations and consents flows from the view
 * model and recomposes when they emit. Each switch toggle goes back through updateCookieSetting,
 * and the two accept buttons call the view model before onNext.
 */
package tracking.cookieconsent.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cookieconsent.CookieConsentViewModel
import app.cookies.CookieSetting
import app.cookies.CookieTranslations
import tracking.R
import ui.components.view.LandeviaTextButton
import core.ui.theme.buttonMedium
import core.ui.theme.labelRegular
import core.ui.theme.textMediumRegular
import core.ui.theme.textMediumSemilight
import core.ui.theme.textSmallRegular
import core.ui.theme.textSmallSemilight
import core.ui.theme.titleMedium

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CookieSettingsBottomSheet(
    modifier: Modifier,
    bottomSheetState: ModalBottomSheetState,
    viewModel: CookieConsentViewModel,
    onDismiss: () -> Unit,
    onNext: () -> Unit,
) {
    // The caller's modifier is applied to the sheet's inner column, not to the layout around it.
    PlainBottomSheetView(modifier, bottomSheetState) {
        SettingsBottomSheetContent(
            viewModel, onDismiss, onNext
        )
    }
}


/**
 * The opt-in is needed for testTagsAsResourceId, which exposes the switch's "cookieConsentSwitch"
 * tag as a resource id for UI test tools.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun CookieSettingsTile(
    setting: CookieSetting,
    translations: CookieTranslations,
    onToggle: (CookieSetting, Boolean) -> Unit,
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row has a fixed 40dp height and holds the title on one side and the mandatory label
        // or switch on the other.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .semantics { testTagsAsResourceId = true },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            setting.title?.let { title ->
                Text(
                    modifier = Modifier.semantics {
                        // The mandatory state is folded into the title's spoken text. For example,
                        // title "Essential" with label "Required" gives "Essential,  Required"
                        // with two spaces. A non-mandatory setting gives "Essential, " with a
                        // trailing comma and space.
                        contentDescription =
                            "$title, ${if (setting.isMandatory) " ${translations.mandatoryLabel}" else ""}"
                    },
                    style = MaterialTheme.typography.labelRegular,
                    text = title
                )
            }

            // The whole trailing control depends on mandatoryLabel being non-null. Without that
            // translation, neither the label nor the switch appears, even for optional settings.
            translations.mandatoryLabel?.let { desc ->
                if (setting.isMandatory) {
                    // The label is hidden from accessibility because the title's content
                    // description already announces it.
                    Text(
                        modifier = Modifier.clearAndSetSemantics { },
                        style = MaterialTheme.typography.textSmallSemilight,
                        text = desc
                    )
                } else {
                    // The lambda ignores the value the Switch passes and sends the negation of
                    // isCookieSet. The switch only shows a new position once the view model emits
                    // an updated setting.
                    Switch(
                        checked = setting.isCookieSet,
                        onCheckedChange = { onToggle(setting, !setting.isCookieSet) },
                        modifier = Modifier.testTag("cookieConsentSwitch")
                    )
                }

            }
        }
        setting.description?.let { desc ->
            Text(
                modifier = Modifier,
                style = MaterialTheme.typography.textMediumSemilight.copy(textAlign = TextAlign.Start),
                text = desc
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}


/**
 * content = {} leaves nothing behind the scrim. The sheet column fills the height and has 24dp
 * horizontal padding.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun PlainBottomSheetView(
    modifier: Modifier = Modifier,
    bottomSheetState: ModalBottomSheetState,
    content: @Composable () -> Unit,
) {
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = modifier
                    .fillMaxHeight()
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                content()
            }
        }, sheetState = bottomSheetState,
        content = {})
}

@Composable
private fun SettingsBottomSheetContent(
    viewModel: CookieConsentViewModel,
    onDismiss: () -> Unit,
    onNext: () -> Unit,
) {

    // collectAsState makes every emission of these flows recompose the content. Each tile gets the
    // current translations object.
    val translations by viewModel.translations.collectAsState()
    val items by viewModel.consents.collectAsState()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(54.dp))
        translations.title?.let { title ->
            SettingsHeader(title, onDismiss)
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Only this inner column scrolls, so the header stays fixed above the message, buttons and
        // tiles.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            translations.message?.let { message ->
                Text(
                    style = MaterialTheme.typography.textMediumRegular,
                    text = message
                )
            }

            Spacer(modifier = Modifier.height(24.dp))


            // The button appears only when its text is present. acceptAllCookies runs before
            // onNext, so the view model is updated before the caller moves on.
            translations.allowAllButtonText?.let {
                LandeviaTextButton(
                    text = it,
                    contentDescription = "allowAllCookies",
                    textStyle = MaterialTheme.typography.buttonMedium,
                    onClick = {
                        viewModel.acceptAllCookies()
                        onNext()
                    })
            }
            Spacer(modifier = Modifier.height(24.dp))
            // Tiles are emitted in list order with no keys, so a reordered list recomposes by
            // position.
            items.forEach { setting ->
                CookieSettingsTile(setting, translations) { item, value ->
                    viewModel.updateCookieSetting(
                        item,
                        value
                    )
                }
            }

            Spacer(modifier = Modifier.height(24.dp))
            // Same pattern as the accept-all button, but it commits only the choices made through
            // the switches.
            translations.allowSelectionButtonText?.let {
                LandeviaTextButton(
                    text = it,
                    contentDescription = "allowCookieSelection",
                    textStyle = MaterialTheme.typography.buttonMedium,
                    onClick = {
                        viewModel.acceptSelectedCookies()
                        onNext()
                    })
            }

            Spacer(modifier = Modifier.height(24.dp))
            SettingsFooter()
            Spacer(modifier = Modifier.height(56.dp))
        }
    }
}

@Composable
private fun SettingsFooter() {
    // clearAndSetSemantics removes the "Powered By" text and the logo from the accessibility tree
    // together.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clearAndSetSemantics { },
        horizontalArrangement = Arrangement.Center
    ) {

        Text(
            style = MaterialTheme.typography.textSmallRegular,
            text = "Powered By"
        )

        Spacer(Modifier.width(4.dp))

        // Color.Unspecified keeps the drawable's own colours instead of tinting it with the
        // content colour.
        Icon(
            painter = painterResource(R.drawable.logo),
            contentDescription = "",
            tint = Color.Unspecified,
        )
    }
}

@Composable
private fun SettingsHeader(
    title: String,
    onBack: () -> Unit,
) {
    // Two full-width boxes are stacked in one Box. This keeps the title centred across the whole
    // width, whatever the close icon's size, while the icon sits at the end on top.
    Box(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier.semantics { heading() },
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                text = title
            )
        }
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The spoken description joins the close label and hint with a space. Tapping the icon
            // calls onBack, which is the sheet's onDismiss.
            Icon(
                painter = painterResource(R.drawable.close_icon),
                contentDescription = stringResource(R.string.close_label) + " " + stringResource(
                    R.string.close_hint
                ),
                modifier = Modifier.clickable(onClick = onBack),
            )
        }

    }
}
