/*
 * Renders a full-screen, centred error state entirely from an ErrorData and two callbacks, holding
 * no state of its own. ErrorView stacks an icon inside a muted circle, a title marked as an
 * accessibility heading, an optional description and a retry button. It adds an offline barcode
 * button only when a click handler is supplied and the membership reports an offline card. That
 * button is built by ShowOfflineBarcodeButton, which puts a bordered, full-width secondary style
 * around a caller-supplied label.
 */
package ui.components.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.membership.model.ErrorData
import core.ui.theme.LandeviaTypography
import app.ui.theme.buttonShape
import app.ui.theme.colorBackgroundButtonSecondaryEnabled
import app.ui.theme.colorBackgroundMuted
import app.ui.theme.colorBackgroundPrimary
import app.ui.theme.colorBorderButtonSecondaryEnabled
import app.ui.theme.colorTextPrimary
import app.ui.theme.defaultDialogStyle
import core.ui.theme.buttonMedium
import core.ui.theme.textLargeSemilight
import core.ui.theme.textMediumSemilight

/**
 * Retry is the only required callback; the barcode callback defaults to null, and null keeps that
 * button off screen.
 */
@Composable
fun ErrorView(
    errorData: ErrorData,
    onShowOfflineBarcodeClick: (() -> Unit)? = null,
    onRetryButtonPressed: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.colorBackgroundPrimary),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An 80dp circle around a 32dp icon leaves (80 - 32) / 2 = 24dp of muted background on
        // every side of the icon.
        Box(
            modifier = Modifier
                .size(80.dp)
                .background(
                    color = MaterialTheme.colors.colorBackgroundMuted,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The icon is decorative: with a null description and cleared semantics it adds
            // nothing to the accessibility tree, so the title carries the message.
            Image(
                painter = painterResource(id = errorData.icon),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clearAndSetSemantics {}
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Padding is left 16, top 0, right 16, bottom 12; heading() lets screen reader users jump
        // straight to the title.
        Text(
            modifier = Modifier
                .padding(16.dp, 0.dp, 16.dp, 12.dp)
                .semantics(mergeDescendants = false) {
                    heading()
                },
            text = errorData.title,
            style = MaterialTheme.typography.textLargeSemilight,
            textAlign = TextAlign.Center,
        )
        // With no description, neither this Text nor its 32dp bottom gap is emitted, so the retry
        // button sits only 12dp below the title.
        errorData.description?.let { desc ->
            Text(
                modifier = Modifier.padding(16.dp, 0.dp, 16.dp, 32.dp),
                text = desc,
                style = MaterialTheme.typography.textMediumSemilight,
                textAlign = TextAlign.Center,
            )
        }
        LandeviaTextButton(
            modifier = Modifier
                .padding(16.dp, 0.dp)
                .semantics(mergeDescendants = false) { role = Role.Button },
            text = errorData.retryButtonLabel,
            textStyle = MaterialTheme.typography.buttonMedium,
            onClick = onRetryButtonPressed
        )

        // The offline barcode button needs a click handler and a membership with an offline card
        if (onShowOfflineBarcodeClick != null && errorData.membershipData?.isOfflineCardAvailable() == true) {
            // The label falls back to "Show Barcode" when ErrorData gives none, and the 32dp top
            // padding separates this button from the retry button.
            ShowOfflineBarcodeButton(
                modifier = Modifier.padding(16.dp, 32.dp, 16.dp, 0.dp),
                label = errorData.showOfflineMembershipCardButtonLabel ?: "Show Barcode",
                onClick = { onShowOfflineBarcodeClick() }
            )
        }
    }
}

/**
 * The caller's modifier comes first in the chain, so any padding it carries lies outside the 1dp
 * border and the border hugs the button itself.
 */
@Composable
fun ShowOfflineBarcodeButton(
    modifier: Modifier = Modifier,
    label: String,
    onClick: () -> Unit
) {
    ButtonView(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = MaterialTheme.colors.colorBorderButtonSecondaryEnabled,
                shape = defaultDialogStyle.buttonShape
            )
            .semantics(mergeDescendants = false) { role = Role.Button },
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.colorBackgroundButtonSecondaryEnabled
        )
    ) {
        // The label uses the buttonMedium style with only its colour replaced by colorTextPrimary.
        Text(
            text = label,
            style = MaterialTheme.typography.buttonMedium
                .copy(color = MaterialTheme.colors.colorTextPrimary)
        )
    }
}
