/*
 * Draws a white, full-width section with a header row showing a label, an optional count and a
 * rotating arrow, above a body that animates between collapsed and expanded content. The
 * composable keeps no expansion state of its own: the caller passes isExpanded, receives the
 * requested new value through onExpandSwitchSelected, and must recompose with it for anything to
 * change. Tapping the header does something only while expandable is true.
 */
package app.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.util.DrawableIds

@Composable
internal fun ExpandableView(
    label: String,
    count: Int, // to print appropriate label
    expandable: Boolean,
    isExpanded: Boolean,
    modifier: Modifier = Modifier,
    onExpandSwitchSelected: (Boolean) -> Unit,
    content: @Composable () -> Unit,
    expandedContent: @Composable () -> Unit
) {
    // Read during composition so the click lambda can trigger vibration later.
    val haptic = LocalHapticFeedback.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (expandable) {
                        Modifier.clickable {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            // Sends the opposite of the current value, e.g. false becomes true;
                            // repeated taps before the caller recomposes all send that same value.
                            onExpandSwitchSelected(isExpanded.not())
                        }
                    } else {
                        Modifier
                    }
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The count is appended to the label only when there is something to count
            val text = if (count > 0) {
                "$label ($count)"
            } else {
                // A count of 0 or below yields the bare label, while label "Sizes" with count 3
                // gives "Sizes (3)".
                label
            }

            Text(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp), text = text,
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal, lineHeight = 24.sp
            )

            // The arrow fades in or out as expandable changes, and is turned 180 degrees whenever
            // isExpanded is true.
            AnimatedVisibility(
                visible = expandable,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Icon(
                    painter = painterResource(DrawableIds.expandArrow),
                    contentDescription = null,
                    tint = Color.Black,
                    modifier = Modifier
                        .padding(top = 16.dp, end = 16.dp, bottom = 16.dp)
                        .rotate(if (isExpanded) 180f else 0f)
                )
            }
        }

        // The expanded body needs both flags, so isExpanded true with expandable false still shows
        // content.
        AnimatedContent(expandable && isExpanded, label = "animatedContentWhenIsExpanded") {
            if (it) {
                expandedContent()
            } else {
                content()
            }
        }
    }
}
