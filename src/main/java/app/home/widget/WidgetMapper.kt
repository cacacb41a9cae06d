package app.home.widget

import L0.C_2
import L0.d_2
import Q0.B_2
import W0.k_2
import Z0.w_2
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
import n0.I_2

/**
 * Weight depends only on whether marks contain FormattingMark.Bold; any other marks are ignored.
 */
fun toAnnotatedText(textElement: TextElement, textColor: Long): d_2 {
    val builder = d_2.a_2()
    val isBold = textElement.marks.any { it == FormattingMark.Bold }
    val weight = if (isBold) B_2.b.b() else B_2.b.g()
    // Push the 14sp style, append the text, then pop back to the pushed style
    val styleIndex = builder.m(C_2(textColor, w_2.f(14), weight))
    // The finally block keeps the push and its closing call paired even if appending throws.
    try {
        builder.h(textElement.value)
    } finally {
        builder.j(styleIndex)
    }
    return builder.n()
}

/**
 * Gives one result per paragraph, in input order. Content that is neither TextElement nor
 * Hyperlink adds nothing.
 */
fun toAnnotatedParagraphs(paragraphs: List<ParagraphElement>, textColor: Long): List<d_2> {
    return paragraphs.map { paragraph ->
        val builder = d_2.a_2()
        paragraph.paragraphContentList.forEach { content ->
            when (content) {
                is TextElement -> builder.f(toAnnotatedText(content, textColor))
                is Hyperlink -> {
                    builder.k("link", content.uri)
                    // Underlined link text
                    val styleIndex = builder.m(C_2(textDecoration = k_2.b.d()))
                    // Link text goes through toAnnotatedText, so it keeps its colour, size and
                    // weight inside the underlined range.
                    try {
                        builder.f(toAnnotatedText(content.text, textColor))
                    } finally {
                        builder.j(styleIndex)
                    }
                }
            }
        }
        builder.n()
    }
}

/**
 * Unknown widget types map to null and are dropped, so the result can be shorter than the input.
 * Order is kept.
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

fun AppHomeDataModel.toAppHomeWidgets(context: Context): AppHomeUiModel =
    AppHomeUiModel(toHomeWidgets(context, appHomeWidgets))

/**
 * A missing url yields null rather than an entry without an image.
 */
fun ImageDataModel.toImage(): ImageEntry? =
    url?.let {
        ImageEntry(it, title)
    }

/**
 * A missing tiles collection or items list gives an empty list, never null.
 */
fun CategoryTeaserDataModel.toCategoryTeaser(): CategoryTeaserWidgetEntry =
    CategoryTeaserWidgetEntry(
        headline = headline,
        textColor = I_2.i(textColor),
        backgroundColor = backgroundColor,
        internalName = internalName,
        tiles = tilesCollection?.items?.map { it.toCategoryTeaserTile() }.orEmpty()
    )

fun CategoryTeaserTileDataModel.toCategoryTeaserTile() = CategoryTeaserTileWidgetModel(
    headline = headline,
    topline = topline,
    description = description,
    imageUrl = image?.url,
    textColor = I_2.i(textColor),
    hasGradient = isGradient,
    categoryLink = categoryLink?.toLink()
)

fun ESpotBarWidgetDataModel.toESpotBar() = ESpotBarWidgetEntry(text = text)

fun GenderBarDataModel.toGenderBar(context: Context): GenderBarWidgetEntry =
    GenderBarWidgetEntry(
        sections = sectionsCollection?.items?.map { it.toGenderBarSection(context) }.orEmpty()
    )

/**
 * Unlike the other collections here, contentCollection is read without a null check. Its items go
 * back through toHomeWidgets, so unknown types are dropped here too.
 */
fun GenderBarSectionDataModel.toGenderBarSection(
    context: Context,
) = GenderBarSection(
    title = title,
    categories = toHomeWidgets(context, contentCollection.items)
)

fun GreetingDataModel.toGreeting(): GreetingWidget {
    return GreetingWidget(messageLoggedIn, messageLoggedOut)
}

fun ImageTextTeaserDataModel.toImageTextTeaser(): ImageTextTeaserWidget {
    return ImageTextTeaserWidget(
        logo = logo?.toImage(),
        image = image?.toImage(),
        link = link?.toLink(),
        price = price?.toPriceResult(),
        headline = headline,
        primarySubtitle = primarySubtitle,
        bodyTextColor = I_2.i(textColor),
        backgroundColor = backgroundColor,
        internalName = internalName
    )
}

/**
 * A missing isGradient becomes true and a missing internalName becomes "". textColor is passed
 * through unconverted.
 */
fun HeroTeaserDataModel.toHeroTeaser(): HeroTeaserWidget {
    return HeroTeaserWidget(
        textColor = textColor,
        isGradient = isGradient ?: true,
        internalName = internalName.orEmpty(),
        price = price?.toPriceResult(),
        headline = headline,
        primarySubtitle = primarySubtitle,
        image = image?.url,
        primaryLink = primaryLink?.toLink(),
        secondaryLink = secondaryLink?.toLink()
    )
}

/**
 * image and assetDecisionId both come from this.image, so a missing image leaves both null.
 */
fun ImageTeaserDataModel.toImageTeaser(): ImageTeaserWidget {
    return ImageTeaserWidget(
        image = this.image?.url,
        headline = headline,
        gradient = gradient,
        textColor = I_2.i(textColor),
        primaryLink = primaryLink?.toLink(),
        secondaryLink = secondaryLink?.toLink(),
        internalName = internalName,
        assetDecisionId = this.image?.decisionId,
    )
}

/**
 * A missing closeButton means no close button. The banner and every paragraph share the same
 * textColor.
 */
fun InfoBannerDataModel.toInfoBanner(): InfoBannerWidget {
    return InfoBannerWidget(
        id = id,
        infoBannerName = infoBannerName.orEmpty(),
        textColor = textColor,
        backgroundColor = backgroundColor,
        hasCloseButton = closeButton ?: false,
        paragraphs = toAnnotatedParagraphs(paragraphs, textColor)
    )
}

/**
 * Accepts a null receiver and then returns a Link with all fields null. A non-empty deepLink wins,
 * and an empty or missing one falls back to target.url.
 */
fun LinkEntryDataModel?.toLink(): Link {
    val url = this?.target?.deepLink?.takeIf { it.isNotEmpty() } ?: this?.target?.url
    val text = this?.text
    val ariaLabel = this?.ariaLabel
    return Link(
        text = text,
        url = url,
        ariaLabel = ariaLabel
    )
}

fun LinksCollection.toLinks(): List<Link> = items.map { item ->
    item.toLink()
}

/**
 * A null backgroundColor falls back to a fixed default instead of staying null. Missing links give
 * an empty list.
 */
fun PromotionalTeaserDataModel.toPromotionalTeaser(): PromotionalTeaserWidget {
    return PromotionalTeaserWidget(
        image = image?.url,
        internalName = internalName.orEmpty(),
        links = linksCollection?.toLinks().orEmpty(),
        backgroundColor = backgroundColor?.w() ?: I_2.b.h(),
        textColor = textColor,
        headline = headline,
        topline = topline,
        copy = copy,
        codeSnippet = codeSnippet,
        infoText = infoText,
        promotionalConditionText = promotionalConditionText
    )
}
