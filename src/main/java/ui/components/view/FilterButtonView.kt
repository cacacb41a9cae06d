/*
 * Shows a floating "Filters" button with a tune icon and, when count is positive, a numeric badge
 * over its corner. A Box stacks the button and the badge and aligns the badge to the top end. The
 * "filtersButton" test tag is exposed as a resource id so UI tests can find the button. Pressing
 * the button calls onFilterButtonPressed.
 */
package ui.components.view

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import core.ui.theme.LandeviaTypography
import app.ui.theme.buttonShape
import app.ui.theme.colorBackgroundButtonPrimaryEnabled
import app.ui.theme.colorBackgroundPrimary
import app.ui.theme.colorBorderPrimary
import app.ui.theme.colorIconPrimaryInverted
import core.ui.theme.counter

/**
 * The opt-in is required because testTagsAsResourceId is an experimental Compose API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FilterButtonView(
    count: Int,
    onFilterButtonPressed: () -> Unit,
) {
    // Box draws its children in order, so the badge declared after the button is painted over it
    // at the top-end corner.
    Box(
        contentAlignment = Alignment.TopEnd,
        modifier = Modifier
            .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
            .testTag("filtersButton")
    ) {
        ExtendedFloatingActionButton(
            text = { Text(text = "Filters") },
            onClick = { onFilterButtonPressed() },
            icon = {
                Icon(
                    imageVector = Icons.Outlined.Tune,
                    contentDescription = null
                )
            },
            shape = MaterialTheme.shapes.buttonShape,
            backgroundColor = MaterialTheme.colors.colorBackgroundButtonPrimaryEnabled,
            contentColor = MaterialTheme.colors.colorIconPrimaryInverted,
        )

        // The theme colours are read here in composable scope because the drawBehind lambda runs
        // in a DrawScope, where MaterialTheme cannot be read.
        val backgroundColor = MaterialTheme.colors.colorBackgroundPrimary
        val borderColor = MaterialTheme.colors.colorBorderPrimary
        // A count of zero or less draws no badge; a count of 3 draws "3".
        if (count >= 1) {
            // Count badge drawn on a bordered circle
            Text(
                text = count.toString(),
                modifier = Modifier.drawBehind {
                    // The outer circle has a radius of 32 px and the inner one 30 px, which leaves
                    // a 2 px ring of border colour. These radii are pixels rather than dp, so the
                    // ring does not scale with screen density.
                    drawCircle(
                        color = borderColor,
                        radius = 32f
                    )
                    drawCircle(
                        color = backgroundColor,
                        radius = 30f
                    )
                },
                style = MaterialTheme.typography.counter
            )
        }
    }
}
