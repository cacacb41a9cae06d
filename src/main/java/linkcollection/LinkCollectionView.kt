/*
 * Renders a screen listing the entries of a LinkCollectionEntry under a top bar that holds a back
 * button and the collection's screen name. Each entry becomes either a logo box or a text row, and
 * both kinds share one click handler that passes the entry's text and URL to the caller. All
 * navigation is left to the two callbacks.
 */
package linkcollection

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.membership2.LinkCollectionEntry
import feature.myaccount.widgets.LogoLoadingBox
import ui.components.view.RowButton

/**
 * onLinkItemClick receives the item's text first and its URL second.
 */
@Composable
fun LinkCollectionScreen(
    linkCollectionEntry: LinkCollectionEntry,
    onBackPress: () -> Unit,
    onLinkItemClick: (String, String) -> Unit
) {
    // A null screen name shows an empty, centred title instead of failing.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(linkCollectionEntry.screenName ?: "", modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center) },
                navigationIcon = {
                    IconButton(onClick = { onBackPress() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "Back")
                    }
                }
            )
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            state = rememberLazyListState(),
        ) {

            // There is one list row per entry, in the order of linkCollectionEntry.items. An empty
            // list leaves the area below the bar blank.
            items(linkCollectionEntry.items) { itemEntry ->

                val onItemClick: () -> Unit = {
                    itemEntry.url?.let {
                        // A missing text is sent as an empty string. A missing URL makes the click
                        // do nothing.
                        onLinkItemClick(itemEntry.text.orEmpty(), it)
                    }
                }

                // This is null when either the logo or its url is missing. Both null and an empty
                // url fall through to the text row.
                val logoUrl = itemEntry.logo?.url

                // Items with a logo are shown as a logo box, the others as a text row
                if (logoUrl.orEmpty().isNotEmpty()) {
                    LogoLoadingBox(
                        logoUrl.orEmpty(),
                        R.drawable.ic_error_snail,
                        onClick = onItemClick
                    )
                } else {
                    // The row shows the entry's text, or an empty title when the text is null.
                    RowButton(
                        title = itemEntry.text.orEmpty(),
                        false,
                        showEndIcon = false,
                        endIconRes = 0,
                        startIconRes = 0,
                        onClick = onItemClick
                    )
                }
            }
        }
    }
}
