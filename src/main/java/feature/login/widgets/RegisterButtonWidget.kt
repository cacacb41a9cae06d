/*
 * Compose UI for the register area: RegisterButtonWidget shows either a plain register button or,
 * for members, a tinted card. The card wraps the same RegisterButton, adds a title, and shows a
 * link only when deepLink is non-null. Both branches fire the same onClick.
 */
package feature.login.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import ui.components.view.LinkText
import ui.components.view.NavigationTarget
import core.ui.theme.linkText

@Composable
fun RegisterButtonWidget(
    isMember: Boolean,
    onClick: () -> Unit,
    deepLink: String?,
    onMembershipLinkClick: (String) -> Unit
) {
    // This 16dp top padding adds to MembershipButton's own 16dp, so a member's card sits 32dp
    // below the preceding content.
    Box(
        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp)
    ) {
        if (isMember) {
            MembershipButton(
                onClick = onClick,
                deepLink = deepLink,
                onMembershipLinkClick = onMembershipLinkClick
            )
        } else {
            RegisterButton(onClick = onClick)
        }
    }
}

/**
 * The clip and the border use the same 4dp rounded shape, so the outline follows the clipped
 * corners.
 */
@Composable
fun RegisterButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(4.dp))
            .border(1.dp, Color.Black, RoundedCornerShape(4.dp))
    ) {
        Text(
            text = stringResource(id = R.string.register_button)
        )
    }
}

@Composable
fun MembershipButton(
    onClick: () -> Unit,
    deepLink: String?,
    onMembershipLinkClick: (String) -> Unit
) {

    // Padding comes before clip and background, so the 16dp gap stays outside the tinted rounded
    // area.
    Box(
        modifier = Modifier
            .padding(top = 16.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(id = R.color.membership_background))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This is the same button as the non-member branch, so both paths invoke the caller's
            // onClick.
            RegisterButton(onClick = onClick)
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(id = R.string.membership_title),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
            // Comparing with !== null here behaves like != null. When deepLink is null, the card
            // ends at the title.
            if(deepLink!==null) {
                // The visible text comes from a string resource and is paired with deepLink.
                // LinkText's string callback is forwarded to onMembershipLinkClick unchanged.
                LinkText(
                    target = NavigationTarget(
                        stringResource(id = R.string.membership_link_desc),
                        deepLink
                    ),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 12.dp, bottom = 0.dp),
                    style = MaterialTheme.typography.linkText,
                    onClick = onMembershipLinkClick
                )
            }
        }
    }

}
