/*
 * Shows one headline text inside a padded box, marks the text as an accessibility heading, and
 * exposes the box's test tag as a resource id so UI tests can find it.
 */
package feature.myaccount.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun GreetingWidget(
    modifier: Modifier = Modifier,
    text: String,
    contentDescription: String? = null,
) {
    // The contentDescription argument only sets the test tag here, not the spoken description;
    // when it is null, a fixed tag is used instead.
    Box(
        modifier =
            modifier
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
                .testTag(contentDescription ?: " GreetingWidget"),
        contentAlignment = Alignment.TopStart
    ) {
        // The colour comes from the ambient content colour rather than the theme, so it follows
        // whatever surface encloses the widget.
        Text(
            text = text,
            modifier = Modifier.semantics(mergeDescendants = false) { heading() },
            color = LocalContentColor.current,
            style = MaterialTheme.typography.headlineMedium
        )
    }
}
