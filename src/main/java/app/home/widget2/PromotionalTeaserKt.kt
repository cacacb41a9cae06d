/*
 * Renders a promotional teaser card in Jetpack Compose: an optional cropped image, then a topline,
 * a headline, copy text, a copy-code button, up to two links and an optional condition row with an
 * info icon. PromotionalTeaser shows the card only when there is a headline and at least one link.
 * It then passes the widget's fields to PromotionalTeaserBody, which builds the card from the
 * smaller private composables below it. Image and link clicks each make two calls to the optional
 * tracker: trackTeaserClicked with the Link2, then trackPromotionClick with the category id,
 * teaser name, url and position. The link column's measured pixel height is kept in remembered
 * state and used to place the condition row beside it.
 */
package app.home.widget2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import core.ui.text.toAnnotatedString
import ui.components.view.ButtonView
import ui.components.view.LinkText
import app.home.PersonalizedAppHomeTracker
import app.home.R
import app.home.widget.GenderCategory
import app.home.widget.Link2
import app.home.widget.PromotionalTeaserWidget
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import core.ui.theme.buttonMedium
import core.ui.theme.conditionText
import core.ui.theme.headline
import core.ui.theme.linkText
import core.ui.theme.textMediumSemilight
import core.ui.theme.topline

/**
 * Public entry point. It renders nothing unless the headline is non-blank and links is non-empty,
 * so the body can rely on those two facts when called from here.
 */
@Composable
fun PromotionalTeaser(
    promotionalTeaserWidgetEntry: PromotionalTeaserWidget,
    genderCategoryId: Int? = null,
    position: Int,
    tracker: PersonalizedAppHomeTracker?
){
    if (!promotionalTeaserWidgetEntry.headline.isNullOrBlank() && promotionalTeaserWidgetEntry.links.isNotEmpty() ) {
    // Arguments up to promotionConditionText are positional and must stay in the body's parameter
    // order, because most of them are String? and a swap would still compile.
    PromotionalTeaserBody(
        promotionalTeaserWidgetEntry.imageUrl,
        promotionalTeaserWidgetEntry.teaserName,
        promotionalTeaserWidgetEntry.links,
        promotionalTeaserWidgetEntry.textColor,
        promotionalTeaserWidgetEntry.backgroundColor,
        promotionalTeaserWidgetEntry.headline,
        promotionalTeaserWidgetEntry.topline,
        promotionalTeaserWidgetEntry.copyText,
        promotionalTeaserWidgetEntry.codeSnippet,
        promotionalTeaserWidgetEntry.infoText,
        promotionalTeaserWidgetEntry.promotionConditionText,
        genderCategoryId = genderCategoryId,
        position = position,
        tracker = tracker
    )
}
}


/**
 * Lays out the card. Each optional text part is skipped when its value is null, and the image is
 * skipped when its url is blank. Clicks and copy actions go only to the tracker, so with a null
 * tracker they have no effect.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun PromotionalTeaserBody(
    imageUrl: String?,
    teaserName: String?,
    links: List<Link2>,
    textColor: Color,
    backgroundColor: Color,
    headline: String?,
    topline: String?,
    copyText: String?,
    codeSnippet: String?,
    infoText: String?,
    promotionConditionText: String?,
    genderCategoryId: Int? = null,
    position: Int,
    tracker: PersonalizedAppHomeTracker?,
    ) {
    // Height of the link column; the promotion condition row is placed below it
    val linksHeight = remember { mutableIntStateOf(0) }
    // testTagsAsResourceId lets UI automation tools see the "PromotionalTeaser" tag and the tags
    // of its children as resource ids.
    Column(
        Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .semantics { testTagsAsResourceId = true }
            .testTag("PromotionalTeaser")
    ) {
       // Only a non-blank url shows the image. Null or whitespace leaves no image and no space for
       // it.
       if (!imageUrl.isNullOrBlank()){
            var imageModifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.3333334f)
                .background(backgroundColor)
            // The image is clickable only when there is exactly one link and its url is non-blank.
            // With two links, or a blank url, a tap on the image does nothing.
            if (links.size == 1 && !links[0].url.isNullOrBlank()) {
                imageModifier = imageModifier.clickable {
                    val link = links[0]
                    tracker?.trackTeaserClicked(link)
                    // A missing category id is reported as GenderCategory.Other.id, a null url as
                    // "", and the position as a string.
                    tracker?.trackPromotionClick(
                        genderCategoryId ?: GenderCategory.Other.id,
                        teaserName,
                        link.url ?: "",
                        position.toString()
                    )
                }
            }
            Box(imageModifier) {
                // contentDescription is null, so screen readers skip the image. previewPlaceholder
                // shows the local drawable in Compose previews.
                GlideImage(
                    imageModel = { imageUrl },
                    modifier = Modifier.fillMaxSize(),
                    imageOptions = ImageOptions(contentDescription = null, contentScale = ContentScale.Crop),
                    previewPlaceholder = R.drawable.teaser_placeholder
                )
            }
        }

        // The bottom padding shrinks to 8dp when a condition row will follow, and is 30dp
        // otherwise.
        Column(
            Modifier.padding(
                start = 24.dp,
                top = 30.dp,
                end = 24.dp,
                bottom = if (!promotionConditionText.isNullOrEmpty()) 8.dp else 30.dp
            )
        ) {
            // These checks test only for null, so an empty topline, headline or copy text still
            // produces an empty Text with its padding.
            if (topline != null){
                TopLine(topline, textColor)
            }
            if (headline != null) {
                // The inline info icon is used only when there is info text and no condition text.
                // When both exist, the info is opened from the condition row further down instead.
                if (!infoText.isNullOrEmpty() && promotionConditionText.isNullOrEmpty()) {
                    HeadLineWithIcon(headline, textColor) {
                        // The Context the icon supplies is ignored here. Only the info text is
                        // passed to the tracker.
                        tracker?.showInfo(infoText)
                    }
                } else {
                    HeadLine(headline, textColor)
                }
            }
            if (copyText != null){
                CopyText(copyText, textColor)
            }
            if (codeSnippet != null) {
                CopyCodeButton(codeSnippet) {
                    tracker?.copyCode(it)
                }
            }

            // A Box, not a Column, so that the condition row can overlap the link column and align
            // to its bottom-right corner.
            Box(Modifier.fillMaxWidth()) {
                if(links.isNotEmpty()){
                    // Stores the link column's height in pixels. On the first frame the state is
                    // still 0. Writing it triggers a recomposition that repositions the condition
                    // row.
                    Column(
                        Modifier.onGloballyPositioned { coordinates ->
                            linksHeight.intValue = coordinates.size.height
                        }
                    ) {
                        // A link whose text is null is not drawn, although its column is still
                        // measured.
                        links[0].text?.let { text ->
                            LinkText(
                                text,
                                MaterialTheme.typography.linkText.copy(color = textColor),
                                modifier = Modifier
                                    .padding(top = 24.dp)
                                    .clearAndSetSemantics {
                                        // clearAndSetSemantics drops LinkText's own semantics.
                                        // Screen readers announce a button with the link's
                                        // contentDescription, or the visible text when that is
                                        // null or empty.
                                        role = Role.Button
                                        contentDescription =
                                            links[0].contentDescription?.takeIf { it.isNotEmpty() } ?: text
                                    },
                                onClick = {
                                    tracker?.trackTeaserClicked(links[0])
                                    tracker?.trackPromotionClick(
                                        genderCategoryId ?: GenderCategory.Other.id,
                                        teaserName,
                                        links[0].url ?: "",
                                        position.toString()
                                    )
                                }
                            )
                        }
                        // Only the first two links are rendered; any further entries are ignored.
                        if (links.size > 1) {
                            links[1].text?.let { text ->
                                LinkText(
                                    text,
                                    MaterialTheme.typography.linkText.copy(color = textColor),
                                    modifier = Modifier
                                        .padding(top = 8.dp)
                                        .clearAndSetSemantics {
                                            role = Role.Button
                                            contentDescription =
                                                links[1].contentDescription?.takeIf { it.isNotEmpty() } ?: text
                                        },
                                    onClick = {
                                        tracker?.trackTeaserClicked(links[1])
                                        tracker?.trackPromotionClick(
                                            genderCategoryId ?: GenderCategory.Other.id,
                                            teaserName,
                                            links[1].url ?: "",
                                            position.toString()
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
                // The condition row needs both info text and condition text. Tapping it opens the
                // info through the tracker.
                if (!infoText.isNullOrEmpty() && !promotionConditionText.isNullOrEmpty()) {
                    val topPadding = if (links.isEmpty()) {
                        24.dp
                    } else {
                        // The pixel height is converted to dp and reduced by 24dp. For example,
                        // 150px at density 2.5 gives 60dp, and 60 − 24 = 36dp. On the first frame,
                        // 0 − 24 gives a negative value, which is clamped to 0 below.
                        with(LocalDensity.current) { linksHeight.intValue.toDp() } - 24.dp
                    }
                    // The Box takes its taller child's height. A 48dp row with this padding
                    // therefore runs from 24dp above to 24dp below the link column's bottom edge,
                    // and it sits at the end side.
                    Row(
                        modifier = Modifier
                            .padding(top = topPadding.coerceAtLeast(0.dp))
                            .align(Alignment.BottomEnd)
                            .defaultMinSize(minHeight = 48.dp)
                            .focusable()
                            .semantics(mergeDescendants = true) {
                                // mergeDescendants with this description makes the icon and text
                                // one focusable button that announces the condition text.
                                contentDescription = promotionConditionText
                                role = Role.Button
                            }
                            .clickable { tracker?.showInfo(infoText) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon's semantics are cleared, so its "more info" description is not
                        // read apart from the merged row.
                        Icon(
                            painter = painterResource(R.drawable.status_info_ok),
                            contentDescription = stringResource(R.string.more_info),
                            modifier = Modifier
                                .padding(horizontal = 8.dp)
                                .clearAndSetSemantics { },
                            tint = textColor
                        )
                        Text(
                            promotionConditionText,
                            color = textColor,
                            style = MaterialTheme.typography.conditionText
                        )
                    }
                }
            }
        }
    }
}

/**
 * Converts the headline with toAnnotatedString and shows it as a focusable accessibility heading,
 * 12dp below the topline.
 */
@Composable
private fun HeadLine(headline: String, textColor: Color) {


    val textTemplate = AnnotatedString.Builder()
        .apply {
            append(headline.toAnnotatedString())
        }
        .toAnnotatedString()

    Text(
        text = textTemplate,
        modifier = Modifier
            .padding(top =12.dp)
            .focusable()
            .semantics { heading() },
        color = textColor,
        style = MaterialTheme.typography.headline,
    )
}

/**
 * Appends an inline placeholder after the headline text, so the info icon flows with the last line
 * of text instead of sitting in a separate row. The id passed to appendInlineContent must match
 * the key of infoIconContent, or the icon is not drawn.
 */
@Composable
private fun HeadLineWithIcon(
    headline: String,
    textColor: Color,
    onInfoClick: (Context) -> Unit
) {
    val textTemplate = AnnotatedString.Builder()
        .apply {
            append(headline.toAnnotatedString())
            appendInlineContent(id = "infoIcon", alternateText = "infoIcon")

        }
        .toAnnotatedString()
    // The Context is read during composition so that the click lambda, which runs outside
    // composition, can pass it on.
    val context = LocalContext.current

    // The placeholder reserves 2em of width (twice the headline font size) and 16sp of height,
    // with its top aligned to the text top. The 8dp start padding leaves a gap after the last
    // word.
    val infoIconContent = mapOf(
        "infoIcon" to InlineTextContent(
            placeholder =
            Placeholder(
                width = 2.em,
                height = 16.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.TextTop,
            ),

            children = {
                Icon(
                    painter = painterResource(R.drawable.status_info_ok),
                    contentDescription = stringResource(R.string.more_info),
                    modifier = Modifier
                        .padding(start = 8.dp, top = 0.dp)
                        .clickable { onInfoClick(context) },
                    tint = textColor
                )
            }
        )
    )

    // Same heading semantics and padding as HeadLine, with the inline icon map added.
    Text(
        text = textTemplate,
        modifier = Modifier
            .padding(top =12.dp)
            .focusable()
            .semantics { heading() },
        color = textColor,
        inlineContent = infoIconContent,
        style = MaterialTheme.typography.headline,
    )
}

/**
 * Draws the topline with no top padding, because it is the first text in the column.
 */
@Composable
private fun TopLine(topline: String, textColor: Color) {
    Text(
        topline, color = textColor ,
        style = MaterialTheme.typography.topline
    )
}


/**
 * Draws the copy text 8dp below the headline in the semilight medium style.
 */
@Composable
private fun CopyText(copyText: String, textColor: Color) {
    Text(
        copyText,
        color = textColor,
        modifier = Modifier.padding(top = 8.dp),
        style = MaterialTheme.typography.textMediumSemilight
    )
}

/**
 * Draws a 48dp-high button labelled with the copy_code string, a space and the code. A click
 * passes that same code string to onCopy.
 */
@Composable
private fun CopyCodeButton(copyCode:String,onCopy : (String)-> Unit) {

        Row(
            Modifier
                .padding(top = 12.dp)
                .height(48.dp),
            verticalAlignment = Alignment.CenterVertically
               ) {
            ButtonView(
                onClick = { onCopy(copyCode) },
                content = {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The icon takes its tint from the buttonMedium typography color, while
                        // the label text beside it is set to white.
                        Icon(
                            painter = painterResource(R.drawable.copy_code),
                            contentDescription = "copyCode",
                            tint = MaterialTheme.typography.buttonMedium.color,
                            modifier = Modifier
                                .padding(
                                    start = 8.dp,
                                    top = 0.dp,
                                    end = 12.dp,
                                    bottom = 0.dp
                                )

                        )
                        Row {
                            Text(
                                text = stringResource(R.string.copy_code) + " " + copyCode,
                                modifier = Modifier
                                   .padding(end = 8.dp),
                                color = Color.White,
                                style = MaterialTheme.typography.buttonMedium
                            )
                        }

                    }
                }
            )

        }



}
