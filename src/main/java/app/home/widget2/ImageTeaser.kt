/*
 * Renders a square image teaser with an optional headline over its lower edge and up to two text
 * links beneath it, and reports taps to an optional tracker. ImageTeaser unpacks an
 * ImageTeaserWidget, fills in defaults for text color and gradient, and hands every field to
 * ImageTeaserBody, which does all the layout. Every tap path, on the image or on a link, makes the
 * same pair of calls: trackUrlOpened with the URL, then trackTeaserDecision with section, teaser
 * name, URL, position as a string and decision id. A null tracker turns off all reporting but
 * leaves the layout unchanged.
 */
package app.home.widget2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import ui.components.view.DesignElements
import ui.components.view.LinkText
import app.home.PersonalizedAppHomeTracker
import home.R
import app.home.widget.GenderCategory
import app.home.widget.ImageTeaserWidget
import app.home.widget.Link2
import core.ui.text.toAnnotatedString
import core.ui.theme.linkText
import core.ui.theme.teaserHeadline

/**
 * Only maps the widget entry to ImageTeaserBody arguments; a null textColor becomes Color.White
 * and a null gradient becomes true, so an entry with neither set gets white text over a gradient.
 */
@Composable
fun ImageTeaser(
    imageTeaserWidgetEntry: ImageTeaserWidget,
    personalizedHomeSection: Int? = null,
    position: Int,
    tracking: PersonalizedAppHomeTracker?,
) {
    ImageTeaserBody(
        teaserName = imageTeaserWidgetEntry.teaserName,
        headline = imageTeaserWidgetEntry.headline,
        primaryLink = imageTeaserWidgetEntry.primaryLink,
        secondaryLink = imageTeaserWidgetEntry.secondaryLink,
        imageUrl = imageTeaserWidgetEntry.imageUrl,
        textColor = imageTeaserWidgetEntry.textColor ?: Color.White,
        gradient = imageTeaserWidgetEntry.gradient ?: true,
        decisionId = imageTeaserWidgetEntry.decisionId,
        personalizedHomeSection = personalizedHomeSection,
        position = position,
        tracking = tracking,
    )
}

/**
 * Image teaser displays an image with a headline on top.
 */
@Composable
fun ImageTeaserBody(
    teaserName: String?,
    headline: String?,
    primaryLink: Link2?,
    secondaryLink: Link2?,
    imageUrl: String?,
    textColor: Color,
    gradient: Boolean,
    decisionId: String?,
    personalizedHomeSection: Int? = null,
    position: Int,
    tracking: PersonalizedAppHomeTracker?,
) {
    Column {
        // Kept as a var so the click handler can be appended only in the single-URL case below;
        // testTagsAsResourceId exposes the "ImageTeaser" tag as a resource id to UI automation.
        var imageModifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .semantics { testTagsAsResourceId = true }
            .testTag("ImageTeaser")
        // The image itself is only clickable when exactly one of the links has a URL
        if (!primaryLink?.url.isNullOrBlank() xor !secondaryLink?.url.isNullOrBlank()) {
            imageModifier = imageModifier.clickable {
                // Reports the same URL to both tracking calls, falling back to the secondary link
                // when the primary URL is null or blank.
                val url = primaryLink?.url?.takeIf { it.isNotBlank() } ?: secondaryLink?.url
                // The handler only reports to the tracker, so with a null tracker a tap on the
                // image has no effect in this code.
                tracking?.trackUrlOpened(url)
                // A null section falls back to GenderCategory.Other.id, and a null name or URL
                // becomes an empty string, so only decisionId can be null; position 3 is sent as
                // "3".
                tracking?.trackTeaserDecision(
                    personalizedHomeSection ?: GenderCategory.Other.id,
                    teaserName ?: "",
                    url ?: "",
                    position.toString(),
                    decisionId
                )
            }
        }
        Box(
            modifier = imageModifier,
        ) {
            // With a null imageUrl neither image nor gradient is drawn, but the Box keeps its 1:1
            // size from imageModifier, so the headline still sits at the bottom of an empty
            // square.
            if (imageUrl != null) {
                // contentDescription is null, so the image itself is not announced and the
                // headline carries the spoken content; previewPlaceholder is used only in Compose
                // previews.
                GlideImage(
                    imageModel = { imageUrl },
                    modifier = Modifier.fillMaxWidth().aspectRatio(1f).focusable(),
                    imageOptions = ImageOptions(contentDescription = null),
                    previewPlaceholder = R.drawable.image_placeholder,
                )
                // Drawn after the image so it lies on top, covering the lower half at 70% opacity;
                // it is built from textColor and appears only when an image is shown.
                if (gradient) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(0.5f)
                            .alpha(0.7f)
                            .align(Alignment.BottomStart),
                    ) {
                        DesignElements.GradientBoxFromColor(textColor)
                    }
                }
            }
            // Placed last in the Box so the headline draws above image and gradient; fillMaxSize
            // followed by wrapContentSize(BottomStart) pins the text to the bottom-left corner
            // inside 24dp of padding.
            Row(
                modifier = Modifier
                    .padding(24.dp)
                    .fillMaxSize()
                    .wrapContentSize(Alignment.BottomStart),
            ) {
                if (headline != null) {
                    // Marked as a heading so screen readers can jump to it, and focusable so
                    // keyboard or D-pad focus can reach it.
                    Text(
                        text = headline.toAnnotatedString(),
                        modifier = Modifier.focusable().semantics { heading() },
                        color = textColor,
                        style = MaterialTheme.typography.teaserHeadline,
                    )
                }
            }
        }
        // The link area depends on link text, not URLs: it appears when at least one link has
        // nonblank text, while the image's clickability above depends only on URLs.
        if (!primaryLink?.text.isNullOrBlank() || !secondaryLink?.text.isNullOrBlank()) {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            ) {
                // Links are announced as buttons, using the aria label when one is set
                val primaryLinkAriaLabel = primaryLink?.ariaLabel
                val primaryLinkText = primaryLink?.text
                if (!primaryLinkText.isNullOrBlank()) {
                    // clearAndSetSemantics replaces the LinkText's own semantics, so only the
                    // button role and this description are announced; an empty aria label falls
                    // back to the visible text, while a label of only spaces is kept.
                    LinkText(
                        primaryLinkText,
                        MaterialTheme.typography.linkText,
                        Modifier.clearAndSetSemantics {
                            role = Role.Button
                            contentDescription = primaryLinkAriaLabel?.takeIf { it.isNotEmpty() } ?: primaryLinkText
                        },
                    ) {
                        // Unlike the image tap, the primary URL is reported as is, so a null or
                        // blank URL goes to trackUrlOpened unchanged and to trackTeaserDecision as
                        // empty or blank.
                        tracking?.trackUrlOpened(primaryLink?.url)
                        tracking?.trackTeaserDecision(
                            personalizedHomeSection ?: GenderCategory.Other.id,
                            teaserName ?: "",
                            primaryLink?.url ?: "",
                            position.toString(),
                            decisionId
                        )
                    }
                }
                // Secondary link appears underneath CTA
                val secondaryLinkAriaLabel = secondaryLink?.ariaLabel
                val secondaryLinkText = secondaryLink?.text
                if (!secondaryLinkText.isNullOrBlank()) {
                    // The 16dp top padding separates it from the primary link and stays even when
                    // the primary link is hidden.
                    LinkText(
                        secondaryLinkText,
                        MaterialTheme.typography.linkText,
                        Modifier
                            .padding(top = 16.dp)
                            .clearAndSetSemantics {
                                role = Role.Button
                                contentDescription = secondaryLinkAriaLabel?.takeIf { it.isNotEmpty() } ?: secondaryLinkText
                            },
                    ) {
                        tracking?.trackUrlOpened(secondaryLink?.url)
                        tracking?.trackTeaserDecision(
                            personalizedHomeSection ?: GenderCategory.Other.id,
                            teaserName ?: "",
                            secondaryLink?.url ?: "",
                            position.toString(),
                            decisionId
                        )
                    }
                }
                // Adds 14dp below the last link, on top of the column's 16dp bottom padding.
                Spacer(modifier = Modifier.height(14.dp))
            }
        }
    }
}
