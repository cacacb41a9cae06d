/*
 * Renders the onboarding screen that asks the user to allow notifications: a heading, an
 * explanatory paragraph, three icon-and-text rows and one button at the bottom.
 * NotificationConsentPage reads the localized Resources from the view model as Compose state and
 * hands them, with the caller's callback, to NotificationConsentContentView. That view looks up
 * every visible string from the Resources it receives, so a new value from the flow recomposes the
 * screen in the new language. PromotionItem draws one row, and the button does nothing except
 * invoke the supplied callback.
 */
package app.onboarding.cookieconsent

import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ui.components.view.LandeviaTextButton
import com.landevia.feature.onboarding.OnboardingViewModel
import core.ui.text.toAnnotatedString
import core.ui.theme.buttonMedium
import core.ui.theme.displayLarge
import core.ui.theme.textMediumSemilight

@Composable
fun NotificationConsentContentView(
    localizedResources: Resources,
    notificationPermissionCallback: () -> Unit
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // SpaceBetween puts the promotional block at the top and the button block at the bottom,
        // with any spare height left between them.
        Column(
            Modifier
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(40.dp))

                // The heading semantics let screen readers announce this text as a heading and
                // jump to it by heading navigation.
                Text(localizedResources.getString(R.string.onboarding_notification_consent_heading).toAnnotatedString(), modifier = Modifier.semantics { heading() }, style = MaterialTheme.typography.displayLarge)

                Spacer(Modifier.height(32.dp))

                Text(localizedResources.getString(R.string.onboarding_notification_consent_text), style = MaterialTheme.typography.textMediumSemilight)

                Spacer(Modifier.height(40.dp))

                // The three promotion rows appear in a fixed order, each with its string resource
                // paired with its own drawable.
                PromotionItem(
                    localizedResources.getString(R.string.onboarding_notification_consent_list_item1),
                    painterResource(R.drawable.ic_onboarding_notifications_pin)
                )

                Spacer(Modifier.height(24.dp))

                PromotionItem(
                    localizedResources.getString(R.string.onboarding_notification_consent_list_item2),
                    painterResource(R.drawable.ic_onboarding_notifications_reload)
                )

                Spacer(Modifier.height(24.dp))

                PromotionItem(
                    localizedResources.getString(R.string.onboarding_notification_consent_list_item3),
                    painterResource(R.drawable.ic_onboarding_notifications_sparkle)
                )
            }

            Column(
                Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(40.dp))

                // The trailing lambda is the click handler. It only forwards to the callback, so
                // any permission request or page change must happen in the caller.
                LandeviaTextButton(
                    text = localizedResources.getString(R.string.onboarding_notification_consent_button),
                    contentDescription = "finishButton",
                    textStyle = MaterialTheme.typography.buttonMedium
                ) {
                    notificationPermissionCallback()
                }

                Spacer(Modifier.height(44.dp))
            }
        }
    }
}

@Composable
fun NotificationConsentPage(viewModel: OnboardingViewModel, notificationPermissionCallback: () -> Unit) {
    // The no-argument collectAsState overload exists only for StateFlow, so the first composition
    // already gets the flow's current Resources rather than an empty placeholder.
    val localizedResources by viewModel.localizedResourcesFlow.collectAsState()

    NotificationConsentContentView(localizedResources, notificationPermissionCallback)
}

@Composable
private fun PromotionItem(
    itemText: String,
    itemIcon: Painter
) {
    // The 8dp start padding indents the rows slightly relative to the heading and paragraph above
    // them.
    Row(
        modifier = Modifier.padding(start = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null content description plus an empty clearAndSetSemantics block remove the icon from
        // the accessibility tree, so only the row's text is read aloud.
        Icon(
            itemIcon,
            null,
            Modifier.clearAndSetSemantics {
                // decorative icon, hidden from accessibility services
            },
        )
        Spacer(Modifier.width(20.dp))
        Text(itemText, style = MaterialTheme.typography.textMediumSemilight)
    }
}
