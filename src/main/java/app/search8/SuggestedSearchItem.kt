/*
 * Draws one row of a suggestion list: the suggestion text at the start, a search-suggestion icon
 * at the end, and a thin divider underneath. The row only displays; it has no click handler, so
 * any tap behavior must come through the caller's modifier.
 */
package app.search8

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import resources.R
import app.ui.theme.colorBorderSecondary
import app.ui.theme.colorIconPrimary
import core.ui.theme.listItemStyle

/**
 * The caller's modifier comes before the padding, so a clickable added there covers the padded
 * area as well.
 */
@Composable
fun SuggestedSearchItem(
    text: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The fixed 56.dp height keeps every row the same size whatever the text. SpaceBetween
        // pushes the text to the start and the icon to the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = text, style = MaterialTheme.typography.listItemStyle)
            // With a null description, screen readers announce only the text.
            Icon(
                painter = painterResource(id = R.drawable.ic_search_suggestion),
                contentDescription = null,
                tint = MaterialTheme.colors.colorIconPrimary
            )
        }
        // The divider is inside the Column's 16.dp horizontal padding, so it does not reach the
        // screen edges. Its thickness and color come from the height and background modifiers.
        Divider(
            modifier = Modifier
                .height(1.dp)
                .background(MaterialTheme.colors.colorBorderSecondary)
        )
    }
}
