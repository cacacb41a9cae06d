/*
 * Provides the filter button's label and icon as fixed composable lambdas, both styled from the
 * current MaterialTheme, so callers can slot them in without rebuilding them.
 */
package ui.components.view

import androidx.compose.foundation.Image
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import core.ui.R
import app.ui.theme.colorIconPrimaryInverted
import core.ui.theme.buttonSmall

// Shared composable lambdas of the filter button view
internal object ComposableSingletonsFilterButtonKt {

    /**
     * The label comes from a string resource, so it follows the device locale.
     */
    val filterText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.filter_button_text),
            style = MaterialTheme.typography.buttonSmall
        )
    }

    /**
     * The tint uses the inverted primary icon color, read from the theme at composition.
     */
    val filterIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_filter_icon),
            contentDescription = "",
            colorFilter = ColorFilter.tint(MaterialTheme.colors.colorIconPrimaryInverted)
        )
    }
}
