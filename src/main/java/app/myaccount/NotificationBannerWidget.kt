/*
 * Shows a full-width banner with a headline, a close icon and a description below them. The widget
 * hides itself when the icon is tapped and then tells the caller through onClose. The hidden state
 * lives only inside this composable, so the caller's callback is the only way the dismissal
 * reaches anything outside it.
 */
package app.myaccount

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.membership2.StickyNotificationBannerEntry
import app.ui.util.R
import ui.components.view.InfoTextWidget

@Composable
fun NotificationBannerWidget(data: StickyNotificationBannerEntry, onClose: () -> Unit) {
    // The flag is held with remember, so it lasts only while this call stays in composition. If
    // the banner leaves composition and comes back, it shows again.
    var isVisible by remember { mutableStateOf(true) }

    // When the flag is false, nothing is emitted at all, including the description and the
    // background.
    if (isVisible) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.notification_banner_background)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Weight 1f gives the headline all the width the icon does not use, which keeps
                // the icon at the right edge. A null headline is shown as empty text.
                InfoTextWidget(
                    text = data.headline ?: "",
                    variant = "title",
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp,
                            bottom = 16.dp,
                        ),
                )

                // The padding comes before clickable in the chain, so only the 16dp icon itself
                // reacts to taps and its padding does not. On a tap the banner hides itself first
                // and then calls onClose. The icon has no content description.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 24.dp,
                            end = 16.dp,
                            bottom = 16.dp,
                        )
                        .clickable(
                            onClick = {
                                isVisible = false
                                onClose()
                            },
                        )
                        .size(16.dp),
                )
            }
            // The top padding is 0 because the row above already ends with 16dp of bottom padding.
            // A null description is shown as empty text.
            InfoTextWidget(
                text = data.description ?: "",
                variant = "defaultText",
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
            )
        }
    }
}
