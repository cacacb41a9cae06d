/*
 * Renders a membership panel built from one MembershipEntry: a full-width outlined button with a
 * barcode icon and label, a centred info text, and a link. The widget handles no clicks itself.
 * The button calls onShowMembershipIdButtonClick, and the link hands its URL up through
 * onInfoTextLinkClick. It holds no state of its own, so it redraws only from the data passed in.
 */
package feature.myaccount.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.membership2.MembershipEntry
import ui.components.view.ButtonView
import ui.components.view.LinkText
import ui.components.view.R
import app.ui.theme.buttonShape
import app.ui.theme.colorBackgroundMembership
import app.ui.theme.colorBorderButtonSecondaryEnabled
import app.ui.theme.colorTextPrimary
import app.ui.theme.defaultDialogStyle
import core.ui.theme.buttonMedium
import core.ui.theme.textSmallSemilight

/**
 * Null fields of data become empty strings rather than removing elements, so the button, info text
 * and link keep their places even when the entry has nothing for them.
 */
@Composable
fun MyAccountMembershipWidget(
    data: MembershipEntry,
    onInfoTextLinkClick: (String) -> Unit,
    onShowMembershipIdButtonClick: () -> Unit,
) {
    // Background comes before padding in the chain, so the membership colour also fills the 16dp
    // side and 24dp vertical padding. Reversing the order would leave that padding uncoloured.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colors.colorBackgroundMembership,
            )
            .padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
                bottom = 24.dp,
            ).semantics {
                // Marking the column as a traversal group makes screen readers step through its
                // button, text and link together before moving on to the surrounding content.
                isTraversalGroup = true
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The transparent background plus the 1dp border give an outlined button. The test tag
        // lets UI tests find it. The label sets its own colour, so contentColor mainly affects
        // other content.
        ButtonView(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colors.colorBorderButtonSecondaryEnabled,
                    shape = defaultDialogStyle.buttonShape,
                ).testTag("showBarcodeButton"),
            onClick = { onShowMembershipIdButtonClick() },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = Color.Black,
            ),
            content = {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    // The icon is decorative. The null description and cleared semantics leave the
                    // label text as the only thing announced for this button.
                    Icon(
                        painter = painterResource(R.drawable.barcode_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(
                                size = 16.dp,
                            ).clearAndSetSemantics {},
                    )

                    // The label is held to one line and ends with an ellipsis when too long. The
                    // 8dp start padding separates it from the 16dp icon.
                    Text(
                        text = data.buttonLabel ?: "",
                        modifier = Modifier
                            .padding(
                                start = 8.dp,
                            ),
                        color = MaterialTheme.colors.colorTextPrimary,
                        style = MaterialTheme.typography.buttonMedium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            },
        )
        // Unlike the button label, this text may wrap across lines. Centred alignment keeps
        // wrapped lines in line with the column's centred children.
        Text(
            text = data.infoText ?: "",
            modifier = Modifier
                .padding(
                    top = 12.dp,
                    bottom = 8.dp,
                ),
            style = MaterialTheme.typography.textSmallSemilight,
            textAlign = TextAlign.Center,
        )
        // With no infoLink, the link shows empty text and a click does nothing. With link text but
        // a null url, the text shows, but the click is ignored, because the callback runs only for
        // a non-null url.
        LinkText(
            text = data.infoLink?.text ?: "",
            style = MaterialTheme.typography.textSmallSemilight,
            onClick = {
                data.infoLink?.url?.let { url ->
                    onInfoTextLinkClick(url)
                }
            },
        )
    }
}
