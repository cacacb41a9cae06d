/*
 * Renders a home-screen greeting row: the widget's message with the first name added, followed by
 * one or two icon buttons, plus a popup for logged-in users. The message goes from GreetingWidget
 * through toAnnotatedGreeting into a BasicText. Taps and the primary icon's position go out
 * through PersonalizedAppHomeTracker and PopupListener. Both are nullable, so their calls are
 * skipped when absent. Whether the popup is shown depends entirely on isLoggedIn and
 * PopupBoxUiState.
 */
package app.home.widget2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.home.R
import app.home.PersonalizedAppHomeTracker
import app.home.widget.GreetingWidget
import popup.PopupBox
import popup.PopupBoxUiState
import popup.PopupListener
import core.ui.theme.greetingText

/**
 * The popup is drawn before the message check, so it can appear even when the row is not rendered.
 * The primary icon exists only when logged in, so position reports arrive only in that state.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Greeting(
    greetingWidgetEntry: GreetingWidget,
    isLoggedIn: Boolean,
    trackingManager: PersonalizedAppHomeTracker?,
    popupBoxUiState: PopupBoxUiState,
    popupListener: PopupListener?,
) {
    // This composable never clears showPopupBox itself. Dismissing only forwards to the listener,
    // so hiding the popup depends on the caller passing a new state.
    if (isLoggedIn && popupBoxUiState.showPopupBox) PopupBox(
        popupBoxUiState,
        { popupListener?.onDismiss() }
        )
    // A null message skips the whole row, including both icons.
    greetingWidgetEntry.message?.let { greetingMessage ->
        val composedAnnotatedString =
            greetingMessage.toAnnotatedGreeting(greetingWidgetEntry.firstName)

        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 16.dp)
                .fillMaxWidth()
                .semantics { testTagsAsResourceId = true }
                .testTag("Greeting"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all the width left after the fixed 48dp icon boxes, so
            // long greetings wrap rather than push the icons out. The heading semantics mark it as
            // a heading for accessibility services.
            BasicText(
                composedAnnotatedString,
                modifier = Modifier
                    .weight(1f)
                    .focusable()
                    .semantics { heading() },
                style = MaterialTheme.typography.greetingText
            )
            if (isLoggedIn) {
                // A tap calls only trackingManager?.trackRefresh(). With a null tracker it does
                // nothing.
                Box(
                    modifier = Modifier.height(48.dp).width(48.dp).clickable { trackingManager?.trackRefresh() },
                    contentAlignment = Alignment.Center
                ) {
                    // Coordinates are pixels relative to the root, truncated by toInt(). They are
                    // sent again each time the icon's layout position changes.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_greeting_primary_action),
                        contentDescription = stringResource(R.string.greeting_primary_action_description),
                        modifier = Modifier
                            .focusable()
                            .semantics { role = Role.Button }
                            .onGloballyPositioned { layoutCoordinates ->
                                // Reports where the icon sits so the popup can be placed next to it
                                popupListener?.onPositionChanged(
                                    layoutCoordinates.positionInRoot().x.toInt(),
                                    layoutCoordinates.positionInRoot().y.toInt()
                                )
                            }
                    )
                }
                // The gap exists only alongside the primary icon, so a logged-out row has no extra
                // space before the secondary icon.
                Spacer(modifier = Modifier.width(4.dp))
            }
            // Shown whether or not the user is logged in. A tap calls only trackLoadStarted on the
            // tracker.
            Box(
                modifier = Modifier.height(48.dp).width(48.dp).clickable { trackingManager?.trackLoadStarted() },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_greeting_secondary_action),
                    contentDescription = stringResource(R.string.greeting_secondary_action_description),
                    modifier = Modifier
                        .focusable()
                        .semantics { role = Role.Button }
                )
            }
        }
    }
}

/** The text up to the first comma stays plain; the rest, the first name and "!" get the span style. */
@Composable
private fun String.toAnnotatedGreeting(
    firstName: String?
): AnnotatedString {
    // With no comma, substringBefore returns the whole string, so boldPart becomes empty and the
    // entire message stays plain. Example: "Good morning, welcome" splits into plain "Good
    // morning" and styled ", welcome".
    val nonBoldPart = substringBefore(",")
    // replace removes every occurrence of the plain prefix from the message, not only the leading
    // one.
    val boldPart = replace(nonBoldPart, "")
    return buildAnnotatedString {
        append(nonBoldPart)
        // The span sets only FontStyle.Normal and no font weight.
        withStyle(style = SpanStyle(fontStyle = FontStyle.Normal)) {
            append(boldPart)
            // A null or blank name adds nothing, not even the space. For example, "Hi, there" with
            // a null name renders as "Hi, there!".
            if (!firstName.isNullOrBlank()) append(" $firstName")
            append("!")
        }
    }
}
