/*
 * Renders a horizontally scrolling row of chips, one per GenderModel, and exposes it to
 * accessibility services as a one-row collection. Each chip takes its look and its spoken state
 * from the model's selected flag. The bar keeps no selection state of its own and only reports
 * taps through onGenderClick with the chip id, so the caller must pass a list with updated
 * selected flags to move the highlight.
 */
package app.gender

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import core.ui.R
import app.ui.theme.buttonShape
import app.ui.theme.colorBackgroundPrimary
import app.ui.theme.colorBackgroundPrimaryInverted
import app.ui.theme.colorBorderSecondary
import app.ui.theme.colorTextPrimary
import app.ui.theme.colorTextPrimaryInverted
import core.ui.theme.textMediumRegular

/**
 * Composable function to display a gender bar with given gender chips
 *
 * @param genders Chips to define the list displayed in this
 * @param modifier Modifier to set modifier chain for this composable
 * @param onGenderClick Called with the id of the clicked chip
 */
@Composable
fun GenderBar(
    genders: List<GenderModel>,
    modifier: Modifier = Modifier,
    onGenderClick: (String) -> Unit
) {
    Row(
        modifier = modifier
            .testTag("genderTab")
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .semantics {
                // The column count is the chip count, because the spacers are not collection
                // items.
                collectionInfo = CollectionInfo(rowCount = 1, columnCount = genders.size)
            },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Spacers are added only before the first chip and after the last, and none for an empty
        // list. A spacer is itself a Row child, so spacedBy adds 8dp after it: the first Box
        // starts 16dp from the edge, and its chip 8dp further in because of the Box padding.
        genders.forEachIndexed { idx, gender ->
            if (idx == 0) Spacer(modifier = Modifier.width(8.dp)) // Leading padding
            Box(
                modifier = Modifier
                    .semantics {
                        // The column index is the list index, so it matches columnCount and
                        // ignores the spacers.
                        collectionItemInfo = CollectionItemInfo(
                            rowIndex = 0,
                            rowSpan = 1,
                            columnIndex = idx,
                            columnSpan = 1
                        )
                    }
                    .padding(8.dp)
            ) {
                // These strings are resolved here because stringResource is composable and cannot
                // be called inside the non-composable semantics lambda below.
                val selectedText = stringResource(R.string.gender_chip_selected)
                val notSelectedText = stringResource(R.string.gender_chip_not_selected)
                val chipDescription = stringResource(R.string.gender_chip_description)
                // Selected chips drop the 1dp border and use the inverted background, so the
                // border shows only on unselected chips.
                Surface(
                    modifier = Modifier
                        .border(
                            if (gender.selected) 0.dp else 1.dp,
                            MaterialTheme.colors.colorBorderSecondary
                        )
                        .clickable {
                            // Only the id is reported; the caller decides what selection changes.
                            onGenderClick(gender.id)
                        }
                        .clearAndSetSemantics {
                            // clearAndSetSemantics replaces the semantics of the Text below, so
                            // screen readers announce just this state and description, not the
                            // label a second time.
                            stateDescription =
                                if (gender.selected) selectedText else notSelectedText
                            // Role.Tab is interpolated through its string form, so the role is
                            // read out as part of the description text.
                            contentDescription = "${gender.text}, $chipDescription, ${Role.Tab}"
                        },
                    shape = MaterialTheme.shapes.buttonShape,
                    color = if (gender.selected) MaterialTheme.colors.colorBackgroundPrimaryInverted
                    else MaterialTheme.colors.colorBackgroundPrimary
                ) {
                    // Selected text uses the inverted color and an italic copy of the same style,
                    // and maxLines keeps long labels on one line.
                    Text(
                        text = gender.text,
                        modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
                        color = if (gender.selected) MaterialTheme.colors.colorTextPrimaryInverted
                        else MaterialTheme.colors.colorTextPrimary,
                        maxLines = 1,
                        style = if (gender.selected) MaterialTheme.typography.textMediumRegular.copy(
                            fontStyle = FontStyle.Italic
                        )
                        else MaterialTheme.typography.textMediumRegular
                    )
                }
            }
            // The end spacer mirrors the leading one, so a single-chip list gets both.
            if (idx == genders.size - 1) Spacer(modifier = Modifier.width(8.dp)) // End padding
        }
    }
}
