/*
 * Converts home-screen API models into UI widget entries and Compose annotated text. toHomeWidgets
 * is the entry point: it sends each model by type to its mapping extension and drops types it does
 * not know. Gender bar sections call back into toHomeWidgets, so nested content is mapped the same
 * way. Rich text goes from toAnnotatedParagraphs to toAnnotatedText, which applies colour, size
 * and bold. Shared helpers toLink, toImage and toLinks handle links and images, and several
 * mappers fill in defaults for missing values.
 */
package app.home.widget

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import android.content.Context
import com.landevia.data.home.model.fromapi.AppHomeDataModel
import com.landevia.data.home.model.fromapi.CategoryTeaserDataModel
import com.landevia.data.home.model.fromapi.CategoryTeaserTileDataModel
import com.landevia.data.home.model.fromapi.ESpotBarWidgetDataModel
import com.landevia.data.home.model.fromapi.FormattingMark
import com.landevia.data.home.model.fromapi.GenderBarDataModel
import com.landevia.data.home.model.fromapi.GenderBarSectionDataModel
import com.landevia.data.home.model.fromapi.GreetingDataModel
import com.landevia.data.home.model.fromapi.HeroTeaserDataModel
import com.landevia.data.home.model.fromapi.HomeWidgetDataModel
import com.landevia.data.home.model.fromapi.Hyperlink
import com.landevia.data.home.model.fromapi.ImageDataModel
import com.landevia.data.home.model.fromapi.ImageTeaserDataModel
import com.landevia.data.home.model.fromapi.ImageTextTeaserDataModel
import com.landevia.data.home.model.fromapi.InfoBannerDataModel
import com.landevia.data.home.model.fromapi.LinkEntryDataModel
import com.landevia.data.home.model.fromapi.LinksCollection
import com.landevia.data.home.model.fromapi.ParagraphElement
import com.landevia.data.home.model.fromapi.PromotionalTeaserDataModel
import com.landevia.data.home.model.fromapi.TextElement

/**
 * Builds a single styled run in the given colour at a fixed 14 sp, bold only when any mark is
 * Bold; other marks have no effect. The finally block closes the style even if append throws, so
 * the builder never keeps an open span.
 */
fun toAnnotatedText(textElement: TextElement, textColor: Color): AnnotatedString {
    val builder = AnnotatedString.Builder()
    val isBold = textElement.marks.any { it == FormattingMark.Bold }
    val weight = if (isBold) FontWeight.Bold else FontWeight.Normal
    // Push the 14sp style, append the text, then pop back to the pushed style
    val styleIndex = builder.pushStyle(SpanStyle(textColor, 14.sp, weight))
    try {
        builder.append(textElement.value)
    } finally {
        builder.pop(styleIndex)
    }
    return builder.toAnnotatedString()
}

/**
 * Produces one AnnotatedString per paragraph, in order, joining its text runs and hyperlinks;
 * content of any other type adds nothing.
 */
fun toAnnotatedParagraphs(paragraphs: List<ParagraphElement>, textColor: Color): List<AnnotatedString> {
    return paragraphs.map { paragraph ->
        val builder = AnnotatedString.Builder()
        paragraph.paragraphContentList.forEach { content ->
            when (content) {
                is TextElement -> builder.append(toAnnotatedText(content, textColor))
                is Hyperlink -> {
                    // Tags the link text's range with a "link" string annotation that holds the
                    // URI, so a click handler can find it by tag at the tapped offset.
                    val linkIndex = builder.pushStringAnnotation("link", content.uri)
                    // Underlined link text
                    val styleIndex = builder.pushStyle(SpanStyle(textDecoration = TextDecoration.Underline))
                    try {
                        builder.append(toAnnotatedText(content.text, textColor))
                    } finally {
                        // Pops the inner underline first and then the link annotation, matching
                        // the push order, so both spans end exactly where the link text ends.
                        builder.pop(styleIndex)
                        builder.pop(linkIndex)
                    }
                }
            }
        }
        builder.toAnnotatedString()
    }
}

/**
 * Maps models in order; unknown types map to null and mapNotNull drops them, so the result can be
 * shorter than the input. The context is passed down to gender bar sections, which call back into
 * this function for their nested content.
 */
fun toHomeWidgets(context: Context, elements: List<HomeWidgetDataModel>): List<WidgetEntry> =
    elements.mapNotNull {
        when (it) {
            is GenderBarDataModel -> it.toGenderBar(context)
            is GreetingDataModel -> it.toGreeting()
            is InfoBannerDataModel -> it.toInfoBanner()
            is PromotionalTeaserDataModel -> it.toPromotionalTeaser()
            is ImageTeaserDataModel -> it.toImageTeaser()
            is ImageTextTeaserDataModel -> it.toImageTextTeaser()
            is HeroTeaserDataModel -> it.toHeroTeaser()
            is CategoryTeaserDataModel -> it.toCategoryTeaser()
            is ESpotBarWidgetDataModel -> it.toESpotBar()
            else -> null
        }
    }

/**
 * Wraps the mapped widget list for the whole home page in an AppHomeUiModel.
 */
fun AppHomeDataModel.toAppHomeWidgets(context: Context): AppHomeUiModel =
    AppHomeUiModel(toHomeWidgets(context, appHomeWidgets))

/**
 * Returns null when the URL is missing, so an image without a URL is dropped; the title may still
 * be null.
 */
fun ImageDataModel.toImage(): ImageEntry? =
    url?.let {
        ImageEntry(it, title)
    }

/**
 * A missing tiles collection or item list gives an empty tile list instead of null.
 */
fun CategoryTeaserDataModel.toCategoryTeaser(): CategoryTeaserWidgetEntry =
    CategoryTeaserWidgetEntry(
        headline = headline,
        textColor = textColor,
        backgroundColor = backgroundColor,
        internalName = internalName,
        tiles = tilesCollection?.items?.map { it.toCategoryTeaserTile() }.orEmpty()
    )

/**
 * imageUrl is null when the tile has no image, and categoryLink is null when no link is given,
 * because toLink is only reached through a safe call.
 */
fun CategoryTeaserTileDataModel.toCategoryTeaserTile() = CategoryTeaserTileWidgetModel(
    headline = headline,
    topline = topline,
    description = description,
    imageUrl = image?.url,
    textColor = textColor,
    hasGradient = isGradient,
    categoryLink = categoryLink?.toLink()
)

fun ESpotBarWidgetDataModel.toESpotBar() = ESpotBarWidgetEntry(text = text)

/**
 * Missing sections become an empty list; every section is mapped with the same context.
 */
fun GenderBarDataModel.toGenderBar(context: Context): GenderBarWidgetEntry =
    GenderBarWidgetEntry(
        sections = sectionsCollection?.items?.map { it.toGenderBarSection(context) }.orEmpty()
    )

/**
 * Recursion point: the section content goes through toHomeWidgets, so a section can hold any
 * supported widget, including another gender bar. contentCollection is read without a null check.
 */
fun GenderBarSectionDataModel.toGenderBarSection(
    context: Context,
) = GenderBarSection(
    title = title,
    content = toHomeWidgets(context, contentCollection.items)
)

/**
 * The logged-in message is passed first and the logged-out message second, by position.
 */
fun GreetingDataModel.toGreeting(): GreetingWidget {
    return GreetingWidget(messageLoggedIn, messageLoggedOut)
}

/**
 * Logo and image go through toImage, so each becomes null when its URL is missing; link and price
 * are null when absent.
 */
fun ImageTextTeaserDataModel.toImageTextTeaser(): ImageTextTeaserWidget {
    return ImageTextTeaserWidget(
        logoImage = logo?.toImage(),
        image = image?.toImage(),
        link = link?.toLink(),
        price = price?.toPriceResult(),
        headline = headline,
        primarySubtitle = primarySubtitle,
        textColor = textColor,
        backgroundColor = backgroundColor,
        teaserName = internalName
    )
}

/**
 * Defaults: the gradient is on when isGradient is missing, and a null internal name becomes an
 * empty teaser name.
 */
fun HeroTeaserDataModel.toHeroTeaser(): HeroTeaserWidget {
    return HeroTeaserWidget(
        textColor = textColor,
        gradient = isGradient ?: true,
        teaserName = internalName.orEmpty(),
        price = price?.toPriceResult(),
        headline = headline,
        primarySubtitle = primarySubtitle,
        imageUrl = image?.url,
        primaryLink = primaryLink?.toLink(),
        secondaryLink = secondaryLink?.toLink()
    )
}

/**
 * imageUrl and decisionId both come from the same image, so both are null when it is absent;
 * gradient passes through unchanged.
 */
fun ImageTeaserDataModel.toImageTeaser(): ImageTeaserWidget {
    return ImageTeaserWidget(
        imageUrl = this.image?.url,
        headline = headline,
        gradient = gradient,
        textColor = textColor,
        primaryLink = primaryLink?.toLink(),
        secondaryLink = secondaryLink?.toLink(),
        teaserName = internalName,
        decisionId = this.image?.decisionId,
    )
}

/**
 * closeButton defaults to false and a missing banner name becomes empty; paragraphs are styled
 * with the banner's own text colour.
 */
fun InfoBannerDataModel.toInfoBanner(): InfoBannerWidget {
    return InfoBannerWidget(
        id = id,
        teaserName = infoBannerName.orEmpty(),
        textColor = textColor,
        backgroundColor = backgroundColor,
        closeButton = closeButton ?: false,
        annotatedStringParagraphs = toAnnotatedParagraphs(paragraphs, textColor)
    )
}

/**
 * Defined on a nullable receiver, so calling it on null gives a Link whose text, url and ariaLabel
 * are all null instead of failing.
 */
fun LinkEntryDataModel?.toLink(): Link {
    // A non-empty deep link takes priority over the plain target URL; an empty or missing deep
    // link falls back to the URL, which may itself be null.
    val url = this?.target?.deepLink?.takeIf { it.isNotEmpty() } ?: this?.target?.url
    val text = this?.text
    val ariaLabel = this?.ariaLabel
    return Link(
        text = text,
        url = url,
        ariaLabel = ariaLabel
    )
}

/**
 * Creates one Link per item and keeps the item order.
 */
fun LinksCollection.toLinks(): List<Link> = items.map { item ->
    item.toLink()
}

/**
 * Defaults: a white background when none is set, an empty links list when the collection is
 * missing, and an empty teaser name for a null internal name. copy and promotionalConditionText
 * map to copyText and promotionConditionText.
 */
fun PromotionalTeaserDataModel.toPromotionalTeaser(): PromotionalTeaserWidget {
    return PromotionalTeaserWidget(
        imageUrl = image?.url,
        teaserName = internalName.orEmpty(),
        links = linksCollection?.toLinks().orEmpty(),
        backgroundColor = backgroundColor ?: Color.White,
        textColor = textColor,
        headline = headline,
        topline = topline,
        copyText = copy,
        codeSnippet = codeSnippet,
        infoText = infoText,
        promotionConditionText = promotionalConditionText
    )
}
