/*
 * Draws one tappable row on a white strip 72 dp tall. The row holds an optional start icon, a
 * title and an optional end icon, with a thin divider line beneath them. The caller picks which
 * icons appear with the two flags and passes a drawable resource id for each one. A tap anywhere
 * in the strip, divider area included, calls onClick. Nothing is remembered between
 * recompositions, so the row shows only its current arguments.
 */
package ui.components.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import res.ColorIds

@Composable
fun RowButton(
    title: String,
    showStartIcon: Boolean,
    showEndIcon: Boolean,
    endIconRes: Int,
    startIconRes: Int,
    onClick: () -> Unit,
) {
    // The heights add up to exactly the fixed 72 dp. The icon row takes 24 dp of top padding plus
    // 24 dp of content, which is 48 dp. The divider box takes 23 dp of padding plus its 1 dp line,
    // which is 24 dp. If a padding or icon size changes without matching changes elsewhere, the
    // sum no longer fits the 72 dp column. The divider line spans the width minus 16 dp on each
    // side.
    Column(
        Modifier
            .fillMaxWidth()
            .height(72.dp)
            .clickable { onClick() }
            .background(Color.White)
    ) {
        // Row with start icon, title and end icon
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // When showStartIcon is false, startIconRes is never handed to painterResource, and
            // the title starts right at the 16 dp padding edge.
            if (showStartIcon) {
                Image(
                    painter = painterResource(id = startIconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }

            // The title is the only weighted child, so it gets all the width left after the icons.
            // That pushes the end icon against the right padding. Its 24 dp height matches the
            // start icon.
            Text(
                text = title,
                color = Color.Black,
                fontSize = 16.sp,
                modifier = Modifier
                    .height(24.dp)
                    .weight(0.7f)
            )

            // The padding comes after size, so it sits inside the 11 by 14 dp box. That leaves the
            // painter 7 dp of width.
            if (showEndIcon) {
                Image(
                    painter = painterResource(id = endIconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = 11.dp, height = 14.dp)
                        .padding(end = 4.dp),
                )
            }
        }

        // Divider: second Box that adjusts width based on parent
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 23.dp, bottom = 0.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // This divider takes full width of the container (not the screen)
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(id = ColorIds.divider))
            )
        }
    }
}
