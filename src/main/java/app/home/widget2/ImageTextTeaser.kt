/*
 * Draws one image-and-text teaser as a column: first a Box with the image and a logo over it, then
 * a padded column of texts. Each image, text, price and link is optional and is left out when
 * null. The background defaults to white and the text colour to black. A tap is only possible when
 * the link has a non-blank url, and it reports to the tracker if there is one.
 */
package app.home.widget2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import app.home.PersonalizedAppHomeTracker
import app.home.R
import app.home.widget.GenderCategory
import app.home.widget.ImageTextTeaserWidget
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import core.ui.text.toAnnotatedString
import core.ui.theme.headlineExtraSmall
import core.ui.theme.linkText
import core.ui.theme.textMediumRegular

/**
 * An image with a logo over it, then headline, subtitle, price and link on the teaser's colours.
 * A tap anywhere opens the link and is tracked with the gender section and the 1-based position.
 */
@Composable
fun ImageTextTeaser(
    imageTextTeaserWidget: ImageTextTeaserWidget,
    genderIndex: Int? = null,
    contentIndex: Int,
    tracker: PersonalizedAppHomeTracker?,
) {
    // This one fallback colour is used for the headline, subtitle, price and link text alike.
    val textColor = imageTextTeaserWidget.textColor ?: Color.Black
    val link = imageTextTeaserWidget.link
    // With a null or blank url the column is not clickable, so nothing is tracked, even if link
    // text is shown below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(imageTextTeaserWidget.backgroundColor ?: Color.White)
            .clickable(enabled = !link?.url.isNullOrBlank()) {
                // The URL event is sent before the teaser event. Both calls are skipped when no
                // tracker is given.
                tracker?.trackUrlOpened(link?.url)
                // Without a gender section, the position of GenderCategory.Other is used. A
                // missing name or url becomes an empty string, and the content index is sent as
                // text, e.g. 3 becomes "3".
                tracker?.trackTeaserOpened(
                    genderIndex ?: GenderCategory.Other.position,
                    imageTextTeaserWidget.teaserName.orEmpty(),
                    link?.url.orEmpty(),
                    contentIndex.toString(),
                )
            }
            .semantics { testTagsAsResourceId = true }
            .testTag("ImageTextTeaser"),
    ) {
        // The Box stacks its children, so the logo is drawn over the top-start corner of the
        // image.
        Box {
            // The image fills the width at a 3:2 ratio and is cropped to fit, e.g. a 360 dp wide
            // teaser gets a 240 dp tall image.
            imageTextTeaserWidget.image?.let { image ->
                GlideImage(
                    imageModel = { image.url },
                    modifier = Modifier.fillMaxWidth().aspectRatio(1.5f),
                    imageOptions = ImageOptions(contentDescription = image.contentDescription, contentScale = ContentScale.Crop),
                    previewPlaceholder = R.drawable.image_placeholder,
                )
            }
            // The logo is 40 dp high, inset 16 dp and scaled to fit without cropping. Without a
            // main image, it is the Box's only child.
            imageTextTeaserWidget.logoImage?.let { logo ->
                GlideImage(
                    imageModel = { logo.url },
                    modifier = Modifier.padding(16.dp).height(40.dp).align(Alignment.TopStart),
                    imageOptions = ImageOptions(contentDescription = logo.contentDescription, contentScale = ContentScale.Fit),
                    previewPlaceholder = R.drawable.image_placeholder,
                )
            }
        }
        // All texts share 24 dp padding. Each optional text brings its own spacer, so a missing
        // one leaves no gap.
        Column(modifier = Modifier.padding(24.dp)) {
            // The headline is turned into an AnnotatedString before drawing, unlike the other
            // texts, which are drawn as plain strings.
            imageTextTeaserWidget.headline?.let {
                Text(it.toAnnotatedString(), color = textColor, style = MaterialTheme.typography.headlineExtraSmall)
            }
            imageTextTeaserWidget.primarySubtitle?.let {
                Spacer(Modifier.height(8.dp))
                Text(it, color = textColor, style = MaterialTheme.typography.textMediumRegular)
            }
            // The price has two parts, e.g. price "19" and cent "99". The cent part is drawn in
            // the smaller style, top-aligned beside the main part.
            imageTextTeaserWidget.price?.let { price ->
                Spacer(Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.Top) {
                    Text(price.price, color = textColor, style = MaterialTheme.typography.headlineExtraSmall)
                    Text(price.cent, color = textColor, style = MaterialTheme.typography.textMediumRegular)
                }
            }
            // Link text has a larger 16 dp gap above it and the link style. The text itself is not
            // a separate tap target; the whole column is.
            link?.text?.let {
                Spacer(Modifier.height(16.dp))
                Text(it, color = textColor, style = MaterialTheme.typography.linkText)
            }
        }
    }
}
