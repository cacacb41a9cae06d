/*
 * Renders a square hero teaser with an optional cropped background image, an optional gradient, a
 * headline, a subtitle and a split price, followed by up to two text links below the square.
 * HeroTeaser unpacks a HeroTeaserWidget and passes its fields to HeroTeaserWidgetBody, which does
 * all the layout and click handling. Every click, whether on the square or on a link, calls
 * trackUrlOpened and then trackTeaserClicked on the optional tracker. When no position is given,
 * GenderCategory.Other.position is used instead. The square is clickable only when exactly one of
 * the two links has a non-blank URL; otherwise only the link texts react to taps.
 */
package app.home.widget2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import app.home.R
import app.home.widget.GenderCategory
import app.home.widget.HeroTeaserWidget
import app.home.widget.Link2
import app.home.widget.Price
import app.home.PersonalizedAppHomeTracker
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import core.ui.text.toAnnotatedString
import ui.components.view.DesignElements
import ui.components.view.LinkText
import core.ui.theme.headlineExtraSmall
import core.ui.theme.textMediumRegular
import core.ui.theme.textMediumSemilight

/**
 * Maps the widget model field by field onto the body composable. The gradient field becomes
 * hasGradient, and position, index and tracker pass through unchanged. With a null tracker the
 * clickable areas still render, but taps report nothing.
 */
@Composable
fun HeroTeaser(
    heroTeaserWidgetEntry: HeroTeaserWidget,
    position: Int? = null,
    index: Int,
    tracker: PersonalizedAppHomeTracker?,
) {
    with(heroTeaserWidgetEntry) {
        HeroTeaserWidgetBody(
            teaserName = teaserName,
            textColor = textColor,
            hasGradient = gradient,
            headline = headline,
            price = price,
            primarySubtitle = primarySubtitle,
            imageUrl = imageUrl,
            primaryLink = primaryLink,
            secondaryLink = secondaryLink,
            position = position,
            index = index,
            tracker = tracker,
        )
    }
}


@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun HeroTeaserWidgetBody(
    teaserName: String,
    textColor: Color,
    hasGradient: Boolean,
    headline: String?,
    price: Price?,
    primarySubtitle: String?,
    imageUrl: String?,
    primaryLink: Link2? = null,
    secondaryLink: Link2? = null,
    position: Int? = null,
    index: Int,
    tracker: PersonalizedAppHomeTracker?,
) {
    val primaryLinkUrl = primaryLink?.url
    val secondaryLinkUrl = secondaryLink?.url
    val isPrimaryLinkClickable = !primaryLinkUrl.isNullOrBlank()
    val isSecondaryLinkClickable = !secondaryLinkUrl.isNullOrBlank()
    // Works as an exclusive or, so the square never has to choose between two targets. Primary "a"
    // with secondary null gives true != false, so the square is clickable. Both set gives true !=
    // true, and neither set gives false != false, so in both of those cases the square is not
    // clickable.
    val isBoxClickable = isPrimaryLinkClickable != isSecondaryLinkClickable

    Column(
        modifier = Modifier
            .semantics {
                // Exposes the "HeroTeaser" test tag as a resource id, which lets UI automation
                // tools outside Compose find this node.
                testTagsAsResourceId = true
            }
            .testTag("HeroTeaser"),
    ) {
        Box(
            modifier = Modifier.aspectRatio(1f)
                .then(
                    if (isBoxClickable) {
                        Modifier.clickable {
                            // Only one will run, because if both are clickable, the box is not clickable.
                            val url = if (isPrimaryLinkClickable) primaryLinkUrl else secondaryLinkUrl

                            // The URL is non-blank here, but its type is still nullable, so
                            // orEmpty below turns it into a plain String for trackTeaserClicked.
                            // The tracker is told the URL was opened before the teaser click is
                            // recorded.
                            tracker?.trackUrlOpened(url)
                            tracker?.trackTeaserClicked(
                                position ?: GenderCategory.Other.position,
                                teaserName,
                                url.orEmpty(),
                                index.toString(),
                            )
                        }
                    } else {
                        Modifier
                    },
                ),
        ) {
            // Displays a background image if one is set
            if (imageUrl != null) {
                // The image is decorative (no content description) and Crop fills the whole
                // square. The placeholder drawable is the library's preview image, used in Compose
                // previews.
                GlideImage(
                    imageModel = { imageUrl },
                    modifier = Modifier.fillMaxSize().aspectRatio(1f),
                    imageOptions = ImageOptions(
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                    ),
                    previewPlaceholder = R.drawable.hero_teaser_placeholder,
                )
                // Overlays the image with a gradient in the text color
                if (hasGradient) {
                    // Tints only the bottom half of the square at 70% opacity, the same area where
                    // the text column below sits. The gradient is drawn only when an image exists,
                    // because it is nested inside the imageUrl check.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(0.5f)
                            .alpha(0.7f)
                            .align(Alignment.BottomStart),
                    ) {
                        DesignElements.GradientBoxFromColor(textColor)
                    }
                }
            }
            // fillMaxSize followed by wrapContentSize(BottomStart) pins the text stack to the
            // bottom-left corner of the square. mergeDescendants makes screen readers announce the
            // texts inside as a single node.
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxSize()
                    .wrapContentSize(Alignment.BottomStart)
                    .semantics(mergeDescendants = true) {},
            ) {
                if (headline != null) {
                    Text(
                        modifier = Modifier.semantics {
                            // Because the headline is hidden, the merged accessibility node reads
                            // only the subtitle and the price.
                            hideFromAccessibility()
                        },
                        text = headline.toAnnotatedString(),
                        color = textColor,
                        style = MaterialTheme.typography.headlineExtraSmall,
                    )
                }
                // The spacers are unconditional, so even with no headline, subtitle or price the
                // column keeps 16 + 4 + 24 = 44 dp of empty height above the square's bottom edge.
                Spacer(modifier = Modifier.height(16.dp))
                if (primarySubtitle != null) {
                    Text(
                        text = primarySubtitle,
                        color = textColor,
                        style = MaterialTheme.typography.textMediumRegular,
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                if (price != null) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The price is drawn as two texts. price.price uses the large headline
                        // style, and price.cent uses a smaller style aligned to the top with a 2
                        // dp offset, so the cents sit raised beside the main amount.
                        Text(
                            text = price.price,
                            color = textColor,
                            style = MaterialTheme.typography.headlineExtraSmall.copy(fontStyle = FontStyle.Italic),
                        )
                        Text(
                            text = price.cent,
                            modifier = Modifier.padding(
                                top = 2.dp,
                                start = 2.dp,
                            ),
                            color = textColor,
                            style = MaterialTheme.typography.textMediumSemilight.copy(fontStyle = FontStyle.Italic),
                        )
                    }
                }
                Spacer(
                    modifier = Modifier.height(24.dp),
                )
            }
        }
        // Link buttons below the teaser, shown when at least one link has a text
        if (!primaryLink?.text.isNullOrBlank() || !secondaryLink?.text.isNullOrBlank()) {
            // This column is only composed when at least one link has visible text. Teasers with
            // no link texts therefore end right at the square, with no bottom spacing.
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Center,
            ) {
                if (primaryLink != null) {
                    val text = primaryLink.text
                    // Whether a link renders depends on its text, not its URL. A link with text
                    // but a blank URL still shows, and when tapped it reports an empty URL to the
                    // tracker.
                    if (!text.isNullOrBlank()) {
                        Spacer(modifier = Modifier.height(16.dp))
                        LinkText(
                            text,
                            MaterialTheme.typography.textMediumRegular,
                            Modifier.clearAndSetSemantics {
                                role = Role.Button
                                // Falls back to the visible text when the description is null or
                                // empty. clearAndSetSemantics replaces LinkText's own semantics,
                                // so this button role and description are all that accessibility
                                // services see.
                                contentDescription = primaryLink.contentDescription?.takeIf { it.isNotEmpty() } ?: text
                            },
                        ) {
                            // Sends the same two tracker events as a tap on the square, but always
                            // with this link's own URL.
                            tracker?.trackUrlOpened(primaryLink.url)
                            tracker?.trackTeaserClicked(
                                position ?: GenderCategory.Other.position,
                                teaserName,
                                primaryLink.url.orEmpty(),
                                index.toString(),
                            )
                        }
                    }
                }
                // Mirrors the primary link. When both links have text they stack vertically, each
                // with a 16 dp spacer above it.
                if (secondaryLink != null) {
                    val text = secondaryLink.text
                    if (!text.isNullOrBlank()) {
                        Spacer(modifier = Modifier.height(16.dp))
                        LinkText(
                            text,
                            MaterialTheme.typography.textMediumRegular,
                            Modifier.clearAndSetSemantics {
                                role = Role.Button
                                contentDescription = secondaryLink.contentDescription?.takeIf { it.isNotEmpty() } ?: text
                            },
                        ) {
                            tracker?.trackUrlOpened(secondaryLink.url)
                            tracker?.trackTeaserClicked(
                                position ?: GenderCategory.Other.position,
                                teaserName,
                                secondaryLink.url.orEmpty(),
                                index.toString(),
                            )
                        }
                    }
                }
                // Adds 32 dp of space below the last link before the next widget.
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
    }
}
