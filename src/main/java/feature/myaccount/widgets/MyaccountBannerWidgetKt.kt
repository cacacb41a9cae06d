/*
 * Shows dismissible promotional banners on the account screen. Two public composables look up
 * their string resources and pass them to one private banner. That banner draws a title row with a
 * close icon, an optional highlighted paragraph and a link. Whether the banner is visible lives in
 * remembered state inside it, so closing hides it locally and then tells the caller, while a link
 * click is passed to the caller's callback.
 */
package feature.myaccount.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import myaccount.MyaccountIcons
import myaccount.MyaccountStrings
import myaccount.ResultFailure
import ui.components.view.InfoTextWidget
import ui.components.view.NavigationTarget
import ui.components.view.LinkText
import app.ui.theme.buttonShape
import app.ui.theme.defaultDialogStyle
import core.ui.theme.textMediumRegular

@Composable
fun ShowGaltaTixWidget(
    addBirthdayLink: String,
    onClose: () -> Unit,
    onAddBirthdayLinkClick: (String) -> Unit
) {
    // No highlight text is passed here, so the banner's empty-string default applies and only the
    // title row and link are shown.
    val text = stringResource(MyaccountStrings.galtaTixLinkText)
    BannerWidget(
        title = stringResource(MyaccountStrings.galtaTixTitle),
        text = text,
        link = addBirthdayLink,
        onWidgetClosed = onClose,
        onLinkClick = onAddBirthdayLinkClick
    )
}

@Composable
fun ShowSubscriptionWidget(
    subscribeLink: String,
    onClose: () -> Unit,
    onSubscribeLinkClick: (String) -> Unit
) {
    val highlightText = stringResource(MyaccountStrings.subscriptionText)
    val text = stringResource(MyaccountStrings.subscriptionLinkText)
    val title = stringResource(MyaccountStrings.subscriptionTitle)

    // The arguments are positional and must follow the banner's parameter order (title,
    // highlightText, text, link, close, link click). Swapping the two texts would show the link
    // label as the paragraph.
    BannerWidget(title, highlightText, text, subscribeLink, onClose, onSubscribeLinkClick)
}


@Composable
private fun BannerWidget(
    title: String,
    highlightText: String = "",
    text: String,
    link: String,
    onWidgetClosed: () -> Unit,
    onLinkClick: (String) -> Unit
) {
    // remember keeps this flag only while the banner stays in the composition. If the banner
    // leaves and re-enters, it starts visible again, so the caller's onClose is what must keep it
    // dismissed for longer.
    val isWidgetVisible = remember { mutableStateOf(true) }
    if (isWidgetVisible.value) {
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                .clip(
                    defaultDialogStyle.buttonShape
                ),
            propagateMinConstraints = false,
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(colorResource(ResultFailure.bannerBackground))
            ) {
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A weight with fill = false lets the title use at most the width left after
                    // the icon, so a long title wraps instead of pushing the close icon out of the
                    // row.
                    InfoTextWidget(
                        title,
                        "title",
                        Modifier.weight(1f, fill = false),
                    )
                    val closeIcon = painterResource(MyaccountIcons.close)
                    // clickable comes before the size modifiers, so the tap area is the full 24x16
                    // dp. The 8 dp start padding leaves 16x16 dp for the drawn icon.
                    Icon(
                        closeIcon,
                        contentDescription = null,
                        modifier =
                            Modifier
                                .clickable {
                                    // The banner is hidden before the callback runs, so it
                                    // disappears on the next recomposition even if the caller
                                    // keeps calling it.
                                    isWidgetVisible.value = false
                                    onWidgetClosed()
                                }.width(24.dp)
                                .height(16.dp)
                                .padding(start = 8.dp)
                    )
                }

                // An empty string means no paragraph at all, not a blank gap, so the title is
                // followed directly by the link.
                if (highlightText.isNotEmpty()) {
                    InfoTextWidget(
                        highlightText,
                        "defaultText",
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 32.dp)
                    )
                }

                // The label and link travel together in NavigationTarget. onLinkClick is handed
                // over unchanged, and only this element has bottom padding, which closes off the
                // card's inner spacing.
                LinkText(
                    NavigationTarget(text, link),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                    style = MaterialTheme.typography.textMediumRegular,
                    onClick = onLinkClick
                )
            }
        }
    }
}
