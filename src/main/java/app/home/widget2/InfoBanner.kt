/*
 * Renders a dismissible info banner from an InfoBannerWidget. InfoBannerCard reports a finished
 * load to the tracker, then hands off to InfoBannerBody, which lays out each non-empty annotated
 * paragraph as clickable text and, when closeButton is set, a close icon at the end. Tapping a
 * "link" annotation passes its item string to the tracker to open and record. Tapping close flips
 * a saved flag that fades and collapses the banner and reports the widget id to the tracker. The
 * tracker is nullable; when it is null, taps still dismiss the banner but nothing is reported or
 * opened.
 */
package app.home.widget2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.text.ClickableText
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.home.PersonalizedAppHomeTracker
import app.home.R
import app.home.widget.InfoBannerWidget
import core.ui.theme.textSmallSemilight

@Composable
fun InfoBannerCard(
    infoBannerData: InfoBannerWidget,
    position: Int? = null,
    tracker: PersonalizedAppHomeTracker?,
) {
    // The key is a constant, so this runs once each time the card enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        tracker?.trackLoadFinished()
    }

    InfoBannerBody(
        infoBannerData = infoBannerData,
        position = position,
        tracker = tracker,
    )
}

@Composable
fun InfoBannerBody(
    infoBannerData: InfoBannerWidget,
    position: Int? = null,
    tracker: PersonalizedAppHomeTracker?,
) {
    // Saved across configuration changes and saved-state restore, so a dismissed banner stays
    // hidden; nothing here sets it back to false.
    var isCloseButtonGone by rememberSaveable { mutableStateOf(false) }
    // Fades from 1 to 0 on dismissal and is applied in the graphicsLayer below, alongside
    // AnimatedVisibility's own exit transition.
    val alpha by
        animateFloatAsState(targetValue = if (isCloseButtonGone) 0f else 1f, label = "alpha")

    // With a close button, 24dp on both sides keeps text clear of the 16dp icon aligned at the
    // end; without one, 8dp suffices.
    val textPadding: Dp = if (infoBannerData.closeButton) {
        24.dp
    } else {
        8.dp
    }

    AnimatedVisibility(
        visible = !isCloseButtonGone,
    ) {
        Box(
            modifier = Modifier
                .graphicsLayer { this.alpha = alpha }
                .fillMaxWidth()
                .background(infoBannerData.backgroundColor ?: Color.Unspecified)
                .padding(start = 12.dp, end = 12.dp, top = 8.dp, bottom = 8.dp)
                .semantics { testTagsAsResourceId = true }
                .testTag("InfoBanner"),

            ) {
            // Merging descendants makes the paragraphs one focusable accessibility node labelled
            // with this string.
            val description = stringResource(R.string.text)
            Column(
                modifier = Modifier
                    .padding(start = textPadding, end = textPadding)
                    .wrapContentHeight()
                    .align(Alignment.TopCenter)
                    .focusable()
                    .semantics(mergeDescendants = true) { contentDescription = description },
            ) {
                // Paragraphs with empty text are skipped, so they add no row or padding.
                infoBannerData.annotatedStringParagraphs.forEach { paragraph ->
                    if (hasText(paragraph)) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 4.dp, end = 4.dp, bottom = 4.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Both tracker calls receive the same annotation item, opening the
                            // link first and then recording it.
                            InfoBannerParagraph(paragraph) { link ->
                                tracker?.openLink(link)
                                tracker?.trackDestinationOpened(link)
                            }
                        }
                    }
                }
            }
            // The icon sits at CenterEnd of the Box, inside the padding reserved by textPadding.
            if (infoBannerData.closeButton) {
                // Joins the close label and the text label with a space, so the icon is announced
                // distinctly from the banner text.
                val desc = "${stringResource(R.string.close)} ${
                    stringResource(R.string.text)
                }"
                Icon(
                    painter = painterResource(id = R.drawable.close),
                    contentDescription = desc,
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterEnd)
                        .clickable {
                            // This one flag drives both the alpha fade and the AnimatedVisibility
                            // collapse.
                            isCloseButtonGone = true
                            // The id lets the tracker record this banner as seen.
                            tracker?.markWidgetShown(infoBannerData.id)
                        },
                    tint = infoBannerData.textColor,
                )
            }
        }
    }
}

/**
 * Returns true if the [androidx.compose.ui.text.AnnotatedString] paragraph contains text,
 * false if it is empty
 */
fun hasText(paragraphNode: AnnotatedString): Boolean = paragraphNode.text.isNotEmpty()

@Composable
fun InfoBannerParagraph(
    annotatedString: AnnotatedString,
    onClickLink: (link: String) -> Unit,
) {
    val annotatedStyle = MaterialTheme.typography.textSmallSemilight
    // The tap offset is a character index. Only annotations tagged "link" covering that index
    // count, and the first is used; for a link spanning 10 to 14, a tap at 12 passes its item,
    // while a tap outside any link does nothing.
    ClickableText(
        text = annotatedString,
        style = annotatedStyle,
        overflow = TextOverflow.Ellipsis,
        onClick = { offset ->
            annotatedString.getStringAnnotations(
                tag = "link",
                start = offset,
                end = offset,
            ).firstOrNull()?.let { annotation ->
                onClickLink(annotation.item)
            }
        },
    )
}
