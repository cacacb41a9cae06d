/*
 * Renders the registration call to action for the account area. RegisterWidget reads
 * registerEntry.showMembershipInfo and shows either a membership card or a plain padded register
 * button. Both branches reuse RegisterButton and pass the caller's register callback through
 * unchanged. The card adds centred info text and an optional link whose URL goes to
 * onMembershipLinkClicked. Null text fields in RegisterEntry become empty strings instead of
 * hiding elements.
 */
package feature.myaccount.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.membership2.RegisterEntry
import ui.components.view.ButtonView
import ui.components.view.LinkText
import app.ui.theme.buttonShape
import app.ui.theme.colorBackgroundButtonSecondaryEnabled
import app.ui.theme.colorBackgroundMembership
import app.ui.theme.colorBorderButtonSecondaryEnabled
import app.ui.theme.colorTextPrimary
import app.ui.theme.defaultDialogStyle
import core.ui.theme.buttonMedium
import core.ui.theme.textSmallSemilight

/**
 * Full-width button with a 1 dp border in the dialog button shape. Its background comes from the
 * material ButtonDefaults, while the label colour is set on the text style itself. Both branches
 * of RegisterWidget get the same "registerButton" tag.
 */
@Composable
fun RegisterButton(
    label: String,
    onClick: () -> Unit,
) = ButtonView(
    modifier =
        Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.colorBorderButtonSecondaryEnabled,
                shape = defaultDialogStyle.buttonShape
            ).semantics {
                // Exposes the test tag as a resource id for UI automation
                testTagsAsResourceId = true
            }.testTag("registerButton"),
    onClick = onClick,
    colors = androidx.compose.material.ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colorScheme.colorBackgroundButtonSecondaryEnabled
    ),
    content = {
        Text(
            text = label,
            style = MaterialTheme.typography.buttonMedium
                .copy(color = MaterialTheme.colorScheme.colorTextPrimary)
        )
    }
)

/**
 * Padding comes before clip and background, so the 16 dp acts as an outer margin and only the
 * inner area is rounded and coloured.
 */
@Composable
fun RegisterMembershipButton(
    registerEntry: RegisterEntry,
    onClick: () -> Unit,
    onMembershipLinkClick: (String) -> Unit
) = Box(
    modifier = Modifier
        .padding(16.dp)
        .clip(defaultDialogStyle.buttonShape)
        .background(MaterialTheme.colorScheme.colorBackgroundMembership)
) {
    // The column is focusable and carries the info text as its description, so accessibility
    // services announce the whole card once.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 24.dp
            ).focusable()
            .semantics {
                // A null infoText gives an empty description.
                contentDescription = registerEntry.infoText ?: ""
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        RegisterButton(registerEntry.buttonLabel ?: "", onClick = onClick)
        Spacer(modifier = Modifier.height(12.dp))
        // Semantics are cleared so the info text is not announced a second time after the column's
        // description.
        Text(
            text = registerEntry.infoText ?: "",
            modifier = Modifier.clearAndSetSemantics { },
            style =
                MaterialTheme.typography.textSmallSemilight
            ,
            textAlign = TextAlign.Center
        )
        // The link is drawn only when infoLink is non-null. Its text and url fall back to ""
        // separately, so a link with a null url still calls onMembershipLinkClick with "".
        registerEntry.infoLink?.let { link ->
            LinkText(
                text = link.text ?: "",
                style = MaterialTheme.typography.textSmallSemilight
                    .copy(textDecoration = TextDecoration.Underline),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .semantics {
                        // Marks the link text as a button for accessibility services.
                        role = Role.Button
                    },
                onClick = { onMembershipLinkClick(link.url ?: "") }
            )
        }
    }
}

@Composable
fun RegisterWidget(
    registerEntry: RegisterEntry,
    onRegisterButtonClicked: () -> Unit,
    onMembershipLinkClicked: (String) -> Unit
) = Box {
    // The flag alone picks the layout; the button label is used the same way in both branches.
    if (registerEntry.showMembershipInfo) {
        RegisterMembershipButton(
            registerEntry = registerEntry,
            onClick = onRegisterButtonClicked,
            onMembershipLinkClick = onMembershipLinkClicked
        )
    } else {
        // The bare button gets 16 dp horizontal and 12 dp vertical padding. In the card it sits
        // inside 16 dp outer padding plus 16/24 dp inner padding.
        Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
            RegisterButton(
                label = registerEntry.buttonLabel ?: "",
                onClick = onRegisterButtonClicked
            )
        }
    }
}
