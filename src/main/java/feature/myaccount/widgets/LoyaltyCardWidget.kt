/*
 * Draws a loyalty card from a LoyaltyCardEntry: the points value and label with info icons, a
 * wrapping sentence of coloured segments, a membership button, an optional benefits button and an
 * underlined info text link. Every link tap goes through onLinkClicked with the link's header, or
 * "" when it is null, and its URL. A tap does nothing when its link object or URL is null. Any
 * tracking call on actions runs before navigation and is skipped when actions is null. The
 * membership button only calls onMembershipButtonClick and sends nothing to actions.
 */
package feature.myaccount.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.membership2.LoyaltyCardEntry
import myaccount.MyAccountActions
import myaccount.R
import app.ui.theme.colorBackgroundButtonPrimaryEnabled
import app.ui.theme.colorBackgroundButtonSecondaryEnabled
import app.ui.theme.colorBackgroundPrimary
import app.ui.theme.colorTextButtonPrimaryEnabled
import app.ui.theme.colorTextPrimary
import app.ui.theme.colorTextSecondary
import androidx.compose.foundation.shape.CircleShape
import core.ui.theme.buttonMedium
import core.ui.theme.displayLarge
import core.ui.theme.textMediumRegular
import core.ui.theme.textSmallSemilight

/**
 * The ExperimentalLayoutApi opt-in is needed for the FlowRow further down; actions may be null,
 * and every call on it uses a safe call.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LoyaltyCardWidget(
    data: LoyaltyCardEntry,
    onMembershipButtonClick: () -> Unit,
    onLinkClicked: (title: String, path: String) -> Unit,
    actions: MyAccountActions?,
) {
    // The 16dp horizontal padding sits outside the Column's background, so the card is inset from
    // the screen edges; the Column's own padding comes after background, so it pads inside the
    // coloured area.
    Box(
        modifier = Modifier.padding(horizontal = 16.dp),
    ) {
        // The whole card opens the points & rewards link
        Column(
            modifier = Modifier
                .background(MaterialTheme.colors.colorBackgroundPrimary)
                .padding(16.dp)
                .clickable {
                    // Both pointsAndRewardsLink and its url must be non-null, or the tap neither
                    // tracks nor navigates; trackPoint gets "0" when points or its value is null.
                    data.pointsAndRewardsLink?.let { link ->
                        link.url?.let { url ->
                            actions?.trackPoint(data.points?.value ?: "0")
                            // A null header is passed as "", so the caller always receives a
                            // non-null title.
                            onLinkClicked(link.header ?: "", url)
                        }
                    }
                },
        ) {
            // Both children use alignByBaseline, so the large display value and the smaller label
            // share one text baseline rather than being centred against each other.
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                // Value and label are read out together here
                Text(
                    text = data.points?.value ?: "",
                    style = MaterialTheme.typography.displayLarge.copy(fontStyle = FontStyle.Normal),
                    color = MaterialTheme.colors.colorTextSecondary,
                    modifier = Modifier
                        .alignByBaseline()
                        .focusable()
                        .semantics {
                            // The description is the value followed directly by the label, with
                            // each part "" when null; when points is null the description is
                            // empty.
                            contentDescription = (data.points?.value ?: "") + (data.points?.text ?: "")
                        }
                )
                // The inner Row takes part in the outer baseline alignment as one unit, keeping
                // the label and its info icon together next to the value.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .alignByBaseline()
                        .padding(start = 4.dp),
                ) {
                    // Hidden from TalkBack to prevent double-reading
                    Text(
                        text = data.points?.text ?: "",
                        style = MaterialTheme.typography.textMediumRegular,
                        color = MaterialTheme.colors.colorTextSecondary,
                        modifier = Modifier.clearAndSetSemantics { }
                    )
                    // The icon is focusable and has the Button role, so screen readers stop on it
                    // and read its string-resource description.
                    Icon(
                        painter = painterResource(R.drawable.ic_points_info),
                        contentDescription = stringResource(R.string.points_info_content_description),
                        modifier = Modifier
                            .height(20.dp)
                            .padding(start = 2.dp)
                            .focusable()
                            .semantics { role = Role.Button },
                        tint = MaterialTheme.colors.colorTextSecondary,
                    )
                }
                // The weighted Spacer takes the remaining width, pushing the info image to the far
                // end of the row.
                Spacer(Modifier.weight(1f))
                // Its "Info Icon" description is removed by clearAndSetSemantics, so screen
                // readers skip this image; it aligns to the top of the row rather than the centre.
                Image(
                    painter = painterResource(R.drawable.ic_info_circle),
                    contentDescription = "Info Icon",
                    modifier = Modifier
                        .align(Alignment.Top)
                        .clearAndSetSemantics { },
                )
            }

            // Each segment is its own Text, so when the width runs out the FlowRow can break the
            // line between segments; focusable makes the whole row a single focus stop.
            FlowRow(
                modifier = Modifier.focusable(),
            ) {
                // When the list is null or empty, nothing is drawn here and the FlowRow stays
                // empty.
                data.pointsToVoucherInfoText?.forEachIndexed { index, coloredText ->
                    // Segments after the first are separated by a space
                    val text = coloredText
                    // For example, segments "Earn", "50 more", "points" are drawn as "Earn", " 50
                    // more", " points", so they read as one sentence across the row.
                    val prefix = if (index == 0) text.text else " ${text.text}"
                    // Highlighted segments borrow the primary button background colour as their
                    // text colour; the others use the secondary text colour.
                    val color = if (text.isColored) MaterialTheme.colors.colorBackgroundButtonPrimaryEnabled else MaterialTheme.colors.colorTextSecondary
                    Text(
                        text = prefix,
                        style = MaterialTheme.typography.textMediumRegular,
                        color = color,
                        letterSpacing = 0.02.sp,
                        modifier = Modifier.padding(top = 11.dp)
                    )
                }
            }

            // Membership button
            Button(
                onClick = {
                    onMembershipButtonClick()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .height(48.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.colorBackgroundButtonPrimaryEnabled,
                    contentColor = MaterialTheme.colors.colorTextButtonPrimaryEnabled,
                ),
            ) {
                // The icon has no description and cleared semantics, so the button is announced by
                // its text alone.
                Icon(
                    painter = painterResource(R.drawable.ic_membership_card),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .clearAndSetSemantics { },
                )
                // A null membershipButtonLink or label leaves the button with empty text; long
                // labels are cut to one line with an ellipsis.
                Text(
                    text = data.membershipButtonLink?.label ?: "",
                    style = MaterialTheme.typography.buttonMedium,
                    color = MaterialTheme.colors.colorTextButtonPrimaryEnabled,
                    modifier = Modifier.padding(start = 12.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            // The later non-safe accesses to benefitsButtonLink rely on this null check through a
            // smart cast; when it is null, no second button is drawn and no space is reserved for
            // it.
            if (data.benefitsButtonLink != null) {
                // This button reads its URL from .link, while the points link reads from .url, so
                // the two entry types expose the URL under different property names.
                Button(
                    onClick = {
                        data.benefitsButtonLink.link?.let { url ->
                            actions?.onNewsletterClick()
                            // onNewsletterClick fires only when a link URL exists, and always
                            // before navigation.
                            onLinkClicked(data.benefitsButtonLink.header ?: "", url)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .height(48.dp),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.colorBackgroundButtonSecondaryEnabled,
                    ),
                )
                {
                    // The Button role is set on the inner Text, and the label is cut to one line
                    // with an ellipsis like the membership button.
                    Text(
                        text = data.benefitsButtonLink.label ?: "",
                        style = MaterialTheme.typography.buttonMedium,
                        color = MaterialTheme.colors.colorTextPrimary,
                        modifier = Modifier.semantics { role = Role.Button },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }

            // The Text is always laid out, even when infoTextLink is null; it then shows an empty
            // string and a tap does nothing.
            Text(
                text = data.infoTextLink?.label ?: "",
                color = MaterialTheme.colors.colorTextSecondary,
                letterSpacing = 0.05.sp,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .clickable {
                        // The click checks link and URL again at tap time and calls no tracking
                        // method before navigating.
                        data.infoTextLink?.let { link ->
                            link.link?.let { url ->
                                onLinkClicked(link.header ?: "", url)
                            }
                        }
                    }
                    .semantics { role = Role.Button },
                style = MaterialTheme.typography.textSmallSemilight.copy(textDecoration = TextDecoration.Underline),
            )
        }
    }
}
