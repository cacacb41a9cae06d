/*
 * Draws one Material filter chip for a ChipModel, switching border, background, text colour and
 * text style on its selected flag. A click hands the same model back to the caller, and
 * accessibility hears one merged description built from the label, the caller's description and a
 * selected marker.
 */
package ui.components.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FilterChip
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.res.stringResource
import core.ui.R
import app.ui.theme.buttonShape
import app.ui.theme.colorBackgroundButtonPrimaryEnabled
import app.ui.theme.colorBackgroundButtonSecondaryEnabled
import app.ui.theme.colorBorderSecondary
import app.ui.theme.colorTextPrimary
import app.ui.theme.colorTextPrimaryInverted
import app.ui.theme.defaultDialogStyle
import core.ui.theme.buttonSmall

/**
 * FilterChip is an experimental Material API, so this opt-in is needed to call it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChipView(
    modifier: Modifier = Modifier,
    chipModel: ChipModel,
    onChipClick: (chipModel: ChipModel) -> Unit,
    contentDescription: String = "",
    icon: Painter? = null,
) {
    // Combine description with the selected state (only if chip is selected)
    val selectedStateDescription = if (chipModel.selected) stringResource(R.string.chip_selected) else ""
    // A selected chip uses the primary button colour for both border and background; an unselected
    // one uses a secondary border and background.
    FilterChip(
        modifier = modifier.clearAndSetSemantics {
            // Because clearAndSetSemantics drops the child Text's own semantics, this string is
            // all that gets announced; a selected chip with text Music and description filter
            // reads Music, filter, then the chip_selected string.
            this.contentDescription = "${chipModel.text}, $contentDescription, $selectedStateDescription"
            // The role is set here because the clear above removes the semantics the chip's
            // content would otherwise report.
            role = Role.Button
        },
        selected = chipModel.selected,
        onClick = { onChipClick(chipModel) },
        // The icon, when given, marks the selected chip.
        selectedIcon = icon?.let { { Icon(it, contentDescription = null) } },
        shape = defaultDialogStyle.buttonShape,
        border = BorderStroke(
            1.dp,
            if (chipModel.selected)
                MaterialTheme.colors.colorBackgroundButtonPrimaryEnabled
            else
                MaterialTheme.colors.colorBorderSecondary,
        ),
        colors = ChipDefaults.filterChipColors(
            backgroundColor = MaterialTheme.colors.colorBackgroundButtonSecondaryEnabled,
            selectedBackgroundColor = MaterialTheme.colors.colorBackgroundButtonPrimaryEnabled,
        ),
    ) {
        // Selected text uses the inverted colour against the primary background, with
        // buttonSmall's font style forced to Normal; unselected text keeps buttonSmall unchanged.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            text = chipModel.text,
            color = if (chipModel.selected)
                MaterialTheme.colors.colorTextPrimaryInverted
            else
                MaterialTheme.colors.colorTextPrimary,
            style = if (chipModel.selected)
                MaterialTheme.typography.buttonSmall.copy(
                    fontStyle = FontStyle.Normal
                )
            else
                MaterialTheme.typography.buttonSmall,
        )
    }
}
