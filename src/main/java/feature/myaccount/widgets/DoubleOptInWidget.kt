/*
 * Shows a dismissible banner on the double-opt-in background colour, with a title and a close icon
 * in one row and a body text beneath. Its visibility is local state, so tapping the icon hides the
 * banner first and then calls onClose.
 */
package feature.myaccount.widgets

import androidx.compose.material.Icon as p0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.util.R
import ui.components.view.InfoTextWidget

@Composable
fun DoubleOptInWidget(onClose: (() -> Unit)) {
    // Starts as true each time the widget enters the composition, and remember keeps it only
    // across recompositions.
    var visible by remember { mutableStateOf(true) }
    // Once the flag is false, nothing is emitted, so the banner takes no space.
    if (visible) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.double_opt_in_background)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Places the title and the close icon side by side, centered vertically.
            Row(
                modifier = Modifier
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title's 24 dp top padding matches the icon's top padding, so the two line
                // up.
                InfoTextWidget(
                    text = stringResource(id = R.string.double_opt_in_title),
                    "title",
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                )
                // Has no content description, so accessibility services do not announce it.
                // Because clickable comes after the padding, only the 16 dp square reacts to taps.
                p0_2(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 24.dp, end = 16.dp, bottom = 16.dp)
                        .clickable {
                            // Hides the banner here, so it disappears even if the caller keeps no
                            // state of its own.
                            visible = false
                            // Runs after the banner is hidden.
                            onClose.invoke()
                        }
                        .width(16.dp)
                        .height(16.dp),
                )
            }
            // Has no top padding because the row's 16 dp bottom padding already separates it from
            // the title.
            InfoTextWidget(
                text = stringResource(id = R.string.double_opt_in_text),
                "defaultText",
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            )
        }
    }
}
