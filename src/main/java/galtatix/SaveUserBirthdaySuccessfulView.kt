/*
 * Builds the Compose screen shown after a birthday is saved. It is a CollectUserBirthdayWidget
 * with a resource title and one lazy item. That item stacks a header, a description, a rounded
 * tinted box with three decorative icons in a horizontal row, and a bold text button, separated by
 * fixed spacers. Only the button uses the caller's onClose, while the widget itself gets an empty
 * close callback. SaveSuccessSingletons keeps ready-made lambdas that repeat the icon trio and the
 * whole view with a no-op close.
 */
package galtatix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ui.components.view.LandeviaTextButton
import resources.R
import feature.myaccount.widgets.HeaderDescriptionUiWidget
import feature.myaccount.widgets.HeaderUiWidget
import core.ui.theme.buttonMedium

@Composable
@Suppress("LongMethod", "MagicNumber")
fun SaveUserBirthdaySuccessfulView(onClose: () -> Unit) {
    // The widget's own close callback does nothing, so the bottom button is the only element here
    // that calls onClose.
    CollectUserBirthdayWidget(
        title = stringResource(R.string.save_birthday_success_title),
        onClose = {},
        content = {
            item {
                Spacer(modifier = Modifier.height(24.dp))
                HeaderUiWidget(text = stringResource(id = R.string.save_birthday_success_header))
                Spacer(modifier = Modifier.height(16.dp))
                HeaderDescriptionUiWidget(text = stringResource(id = R.string.save_birthday_success_description))
                Spacer(modifier = Modifier.height(24.dp))
                // The box is 120dp tall and full width, and contentAlignment centres the icon row
                // inside it.
                Box(
                    modifier = Modifier
                        .height(height = 120.dp)
                        .fillMaxWidth()
                        .background(
                            color = Color(0xFFEEECE4),
                            shape = RoundedCornerShape(size = 8.dp),
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // All three icons go into one lazy item instead of three separate items.
                        item {
                            IconUiWidget(iconRes = R.drawable.ic_birthday_success_1)
                            IconUiWidget(iconRes = R.drawable.ic_birthday_success_2)
                            IconUiWidget(iconRes = R.drawable.ic_birthday_success_3)
                        }
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
                // The button's style is the theme's buttonMedium, copied with only the font weight
                // changed to bold.
                LandeviaTextButton(
                    text = stringResource(id = R.string.save_birthday_success_button),
                    textStyle = MaterialTheme.typography.buttonMedium.copy(fontWeight = FontWeight.Bold),
                    onClick = onClose,
                )
            }
        },
    )
}

/**
 * A null contentDescription means accessibility services treat the icon as decorative, and 12dp of
 * padding on each side sets the gap between icons.
 */
@Composable
private fun IconUiWidget(iconRes: Int) {
    Icon(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = Modifier.padding(start = 12.dp, end = 12.dp),
    )
}

/**
 * The first lambda repeats the icon trio of the row above, and the second renders the full screen
 * with an empty close callback.
 */
internal object SaveSuccessSingletons {
    // Lambda 1
    val saveSuccessLambda1: @Composable LazyItemScope.() -> Unit = {
        IconUiWidget(R.drawable.ic_birthday_success_1)
        IconUiWidget(R.drawable.ic_birthday_success_2)
        IconUiWidget(R.drawable.ic_birthday_success_3)
    }

    // Lambda 2
    val saveSuccessLambda2: @Composable () -> Unit = {
        SaveUserBirthdaySuccessfulView {}
    }
}
