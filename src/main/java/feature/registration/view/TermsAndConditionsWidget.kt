/*
 * Renders the terms block of registration: a bold heading chosen by membership mode, then link
 * texts whose clicks go to caller callbacks. In membership mode it shows the membership heading, a
 * terms link and the privacy link. Otherwise it shows the standard heading and only the privacy
 * link. The widget keeps no state and leaves all navigation to the two callbacks.
 */
package feature.registration.view

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.validation.ValidationStrings
import ui.components.view.LinkText
import ui.components.view.NavigationTarget
import core.ui.theme.linkText

@Composable
public fun TermsAndConditionsWidget(
    onTermsAndConditionsInformationClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    isMembership: Boolean
) {
    // Children stack from the top and align to the start edge across the full width, and each
    // child applies its own 16dp insets.
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Declared as a val and assigned once in each branch, so the compiler guarantees the label
        // is set before the Text reads it.
        val termsAndConditionsLabel: String
        if (isMembership) {
            termsAndConditionsLabel = stringResource(ValidationStrings.termsTitleMembership)
        } else {
            termsAndConditionsLabel = stringResource(ValidationStrings.termsTitle)
        }
        Text(
            termsAndConditionsLabel,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).focusable(),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 21.sp
        )
        // The terms link appears only for memberships, so onTermsAndConditionsInformationClick is
        // never called when isMembership is false.
        if (isMembership) {
            LinkText(
                NavigationTarget(stringResource(ValidationStrings.termsLink), ""),
                Modifier.padding(start = 16.dp, top = 16.dp),
                MaterialTheme.typography.linkText,
                { onTermsAndConditionsInformationClick() }
            )
        }
        // The privacy link is always shown and is the only child with bottom padding, so the block
        // ends with 16dp of space in both modes.
        LinkText(
            NavigationTarget(stringResource(ValidationStrings.privacyLink), ""),
            Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
            MaterialTheme.typography.linkText,
            { onPrivacyPolicyClick() }
        )
    }
}
