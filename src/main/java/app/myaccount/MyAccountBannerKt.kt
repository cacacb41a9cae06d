/*
 * Renders a dismissible account banner from a BannerEntry. It shows a headline row with a close
 * icon, then an optional description and an optional link. Dismissal is kept in local remembered
 * state, so the banner hides itself at once while onClose tells the caller. Link taps are passed
 * straight on to onLinkClick.
 */
package app.myaccount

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
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.membership2.BannerEntry
import ui.components.view.LinkText
import ui.components.view.NavigationTarget
import app.ui.theme.colorBackgroundMuted
import app.ui.theme.colorIconPrimary
import app.ui.theme.colorTextPrimary
import core.ui.theme.textMediumSemilight
import core.ui.theme.textSmallSemilight

@Composable
fun MyAccountBanner(
    data: BannerEntry,
    onClose: () -> Unit,
    onLinkClick: (String) -> Unit
) {
    // Starts visible on first composition. remember keeps the false value only while this call
    // stays in composition, so a fresh composition shows the banner again.
    var showBanner by remember { mutableStateOf(true) }

    if (showBanner) {
        // This padding sits outside the muted background, so the 24dp gap falls below the banner
        // rather than inside it.
        Box(modifier = Modifier.padding(bottom = 24.dp)) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.colorBackgroundMuted)
                    .padding(16.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Weight with fill = false lets a long headline shrink and wrap so the 16dp
                    // close icon keeps its place at the row's end. A short headline takes only its
                    // own width, and a null headline shows as empty text.
                    Text(
                        modifier = Modifier.weight(1f, fill = false),
                        text = data.headline ?: "",
                        color = MaterialTheme.colors.colorTextPrimary,
                        style = MaterialTheme.typography.textMediumSemilight
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_close_black_24dp),
                        contentDescription = null,
                        tint = MaterialTheme.colors.colorIconPrimary,
                        modifier = Modifier
                            .clickable {
                                // Clearing the flag drops the whole Box on the next recomposition.
                                // onClose runs afterwards, so the caller learns of the dismissal
                                // without having to drive it.
                                showBanner = false
                                onClose()
                            }
                            .width(16.dp)
                            .height(16.dp)
                    )
                }

                data.description?.let {
                    Text(
                        text = it,
                        color = MaterialTheme.colors.colorTextPrimary,
                        style = MaterialTheme.typography.textSmallSemilight,
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }

                // Shown only when a link is present. A null text or url each falls back to an
                // empty string, and onLinkClick gets whatever String LinkText passes to its
                // onClick.
                data.subscriptionLink?.let {
                    LinkText(
                        NavigationTarget(text = it.text ?: "", it.url ?: ""),
                        modifier = Modifier.padding(top = 12.dp),
                        style = MaterialTheme.typography.textMediumSemilight.copy(color = MaterialTheme.colors.colorTextPrimary),
                        onClick = onLinkClick
                    )
                }
            }
        }
    }
}
