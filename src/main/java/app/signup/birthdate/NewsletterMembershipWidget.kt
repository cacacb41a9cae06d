/*
 * Renders the newsletter opt-in area of the birthdate signup step. NewsletterWidget chooses a
 * layout from the toggle type and the membership flag. MEMBERSHIP shows either a bold notice for
 * members or an opt-in checkbox for everyone else. PROMO shows a starred promo banner with a
 * checkbox, and any other type renders nothing. The checked value comes from the caller and
 * changes are reported through onCheckChange, so none of these composables keeps state of its own.
 */
package app.signup.birthdate

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.components.view.CheckBoxWidgetView
import com.priritra.landevia.core.remote.config.NewsletterToggleType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
fun NewsletterMembership(onCheckChange: (Boolean) -> Unit, checked: Boolean, isMember: Boolean) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Members get a read-only notice with no checkbox, so onCheckChange and checked go unused
        // in this branch.
        if (isMember) {
            // The literal "%" is passed as the format argument of the string resource.
            Text(
                text = stringResource(R.string.newsletter_membership, "%"),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 22.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
            )
        } else {
            // For non-members, both entries in colors are white, whereas the promo checkbox below
            // uses the hairline color for both.
            CheckBoxWidgetView(
                onCheckChange = onCheckChange,
                checked = checked,
                description = stringResource(R.string.newsletter_membership_opt_in, "%"),
                colors = listOf(
                    Color.White,
                    Color.White,
                )
            )
        }
    }
}

@Composable
fun NewsletterPromo(onCheckChange: (Boolean) -> Unit, checked: Boolean) {
    // The hairline color is used both for this background and for the checkbox colors below, so
    // the checkbox shares the banner's color.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(R.color.basicHairlineTextfield))
            .padding(top = 24.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
        ) {
            // clearAndSetSemantics with an empty block removes the icon from the accessibility
            // tree, so screen readers skip the decorative star.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.star_icon_filled),
                contentDescription = "",
                modifier = Modifier
                    .height(24.dp)
                    .width(24.dp)
                    .clearAndSetSemantics { }
            )
            // focusable lets focus land on the promo text, since the icon beside it exposes no
            // semantics of its own.
            Text(
                text = stringResource(R.string.newsletter_promo, "%"),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 24.sp,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .focusable()
            )
        }
        // This checkbox uses a different description resource from the membership opt-in, although
        // it shares the same callback and checked value.
        CheckBoxWidgetView(
            onCheckChange = onCheckChange,
            checked = checked,
            description = stringResource(R.string.sign_up_new_letter),
            colors = listOf(
                colorResource(R.color.basicHairlineTextfield),
                colorResource(R.color.basicHairlineTextfield)
            )
        )
    }
}

@Composable
fun NewsletterWidget(
    onCheckChange: (Boolean) -> Unit,
    checked: Boolean,
    toggleType: NewsletterToggleType,
    isMember: Boolean
) {
    // when is used here as a statement, so the else branch covers any toggle type not listed, and
    // both it and NONMEMBERSHIP draw nothing.
    when (toggleType) {
        // For MEMBERSHIP, isMember is passed down and decides inside NewsletterMembership between
        // the notice and the checkbox.
        NewsletterToggleType.MEMBERSHIP -> NewsletterMembership(onCheckChange, checked, isMember)
        // The promo is only offered to non-members
        NewsletterToggleType.PROMO -> if (!isMember) NewsletterPromo(onCheckChange, checked)
        NewsletterToggleType.NONMEMBERSHIP -> {}
        else -> {}
    }
}
