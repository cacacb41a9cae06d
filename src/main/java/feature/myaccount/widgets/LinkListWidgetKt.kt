/*
 * Draws a vertical list of tappable link rows from a LinkListEntry, picks what a tap does for each
 * entry type, and hands every tap to MyAccountActions. LinkListWidget walks the collection and
 * maps each supported entry to a LinkView. LinkView lays out an optional provider logo and the
 * text, and wires the click through LinkText. The test tag and button role sit on the text, so a
 * row without text has neither a tag nor a click target.
 */
package feature.myaccount.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import app.membership2.CardProvider
import app.membership2.ContactItemEntry
import app.membership2.LinkCollectionEntry
import app.membership2.LinkEntry
import app.membership2.LinkListEntry
import myaccount.MyAccountActions
import ui.components.view.LinkText
import core.ui.theme.textSmallSemilight

@Composable
public fun LinkListWidget(linkList: LinkListEntry, actions: MyAccountActions?) {
    val links = linkList.linksCollection
    Column(
        modifier = Modifier.padding(vertical = 24.dp).fillMaxHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Entries of any type other than the three handled below render nothing, and a null
        // actions makes every tap a no-op.
        links.forEach { entry ->
            when (entry) {
                is LinkEntry -> {
                    LinkView(
                        text = entry.text,
                        logo = entry.logo?.name,
                        widgetId = entry.widgetId,
                    ) {
                        // A link with no url ignores taps; otherwise the label passed for the
                        // opened page falls back to the url itself when the entry has no text.
                        entry.url?.let { url ->
                            actions?.openLabeledUrl(entry.text ?: url, url)
                        }
                    }
                }

                is ContactItemEntry -> {
                    LinkView(
                        text = entry.label,
                        widgetId = entry.widgetId,
                    ) {
                        actions?.onContactClick()
                    }
                }

                is LinkCollectionEntry -> {
                    LinkView(
                        text = entry.label,
                        widgetId = entry.widgetId,
                    ) {
                        actions?.onLinkCollectionClick(entry)
                    }
                }

                else -> {}
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
public fun LinkView(
    text: String?,
    logo: String? = null,
    widgetId: String? = "",
    onLinkClick: () -> Unit
) {
    Row(
        modifier =
            // Merges the logo and the text into one semantics node; the row itself handles no click.
            Modifier.semantics(mergeDescendants = true) {
            }.clickable {
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo appears only when its name resolves to a CardProvider; an unknown name draws
        // nothing and raises no error.
        logo?.let {
            // Clearing the image's semantics drops its description, so the merged row is announced
            // by its text alone.
            CardProvider.findByName(it)?.let { provider ->
                Image(painter = painterResource(provider.logoRes), contentDescription = it, modifier = Modifier.clearAndSetSemantics { })
            }
        }
        text?.let {
            LinkText(
                text = it,
                style = MaterialTheme.typography.textSmallSemilight,
                modifier =
                    Modifier
                        .padding(start = 8.dp, end = 16.dp)
                        .semantics(mergeDescendants = false) {
                            // For example, a widgetId of null or "" keeps the tag out of the
                            // resource ids, while "faq" exposes it; a null widgetId is tagged as
                            // an empty string.
                            testTagsAsResourceId = !widgetId.isNullOrEmpty()
                            role = Role.Button
                        }.testTag(widgetId ?: ""),
                onLinkClick
            )
        }
    }
}
