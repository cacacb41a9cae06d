/*
 * Builds the first consent step as a Compose modal sheet whose texts come from the view model's
 * translations. Each text and button is drawn only when its translation is non-null, so while
 * translations are missing the sheet holds only spacers. Allow-all accepts through the view model
 * and then calls onNext, while the settings button only calls onOpenSettings and leaves what
 * follows to the caller.
 */
package tracking.cookieconsent.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.cookieconsent.CookieConsentViewModel
import core.ui.theme.buttonMedium
import core.ui.theme.textMediumRegular
import core.ui.theme.titleMedium
import ui.components.view.LandeviaTextButton

/**
 * The consent sheet: what the cookies are for, "allow all", which consents to every category and moves
 * on, and the settings, which open the sheet with a switch per category.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CookieConsentBottomSheet(
    modifier: Modifier,
    sheetState: ModalBottomSheetState,
    viewModel: CookieConsentViewModel,
    onOpenSettings: () -> Unit,
    onNext: () -> Unit,
) {
    // collectAsState recomposes the sheet whenever the translations change, so texts appear once
    // they arrive.
    val translations by viewModel.translations.collectAsState()
    // Whether the sheet shows is driven entirely by the caller's sheetState, and content is empty,
    // so nothing is drawn behind it.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            Column(
                modifier = modifier.padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title is the heading for accessibility, and no title means no heading at
                // all.
                translations.title?.let {
                    Text(
                        modifier = Modifier.semantics { heading() },
                        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                        text = it,
                    )
                }
                Spacer(Modifier.height(16.dp))
                translations.explanation?.let {
                    Text(style = MaterialTheme.typography.textMediumRegular, text = it)
                }
                Spacer(Modifier.height(24.dp))
                // Without this text the accept-all button is missing, and the sheet then offers no
                // way to accept.
                translations.allowAllButtonText?.let {
                    LandeviaTextButton(
                        text = it,
                        contentDescription = "allowAllCookies",
                        textStyle = MaterialTheme.typography.buttonMedium,
                        onClick = {
                            viewModel.acceptAllCookies()
                            onNext()
                        },
                    )
                }
                Spacer(Modifier.height(16.dp))
                // Without this text there is no way from this sheet to the per-category settings.
                translations.settingsButtonText?.let {
                    LandeviaTextButton(
                        text = it,
                        contentDescription = "openCookieSettings",
                        textStyle = MaterialTheme.typography.buttonMedium,
                        onClick = onOpenSettings,
                    )
                }
                // Bottom spacing keeps the last button clear of the sheet's edge.
                Spacer(Modifier.height(32.dp))
            }
        },
        content = {},
    )
}
