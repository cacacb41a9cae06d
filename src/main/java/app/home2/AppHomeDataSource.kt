/*
 * Fetches the app home content for the configured country and webshop or language code and turns
 * the returned JSON into typed widget models. getAppHome and getAppHomeForId both unwrap the
 * response data as a JsonObject and hand it to parseAppHome, which picks a parser for each widget
 * by its "__typename". Most widget types go straight through Gson, while InfoBanner rich text and
 * AppGenderBar sections are walked by hand. Gender bar sections reuse the same type dispatch, so
 * gender bars can nest. getAppHomePreviewItems lists preview entries whose ids feed
 * getAppHomeForId.
 */
package app.home2

import app.core.getBodyOrThrow
import homeapi.AppHomePreviewApi
import com.landevia.data.home.model.fromapi.AppHomeDataModel
import com.landevia.data.home.model.fromapi.AppHomePreviewItem
import com.landevia.data.home.model.fromapi.AppHomePreviewItems
import com.landevia.data.home.model.fromapi.CategoryTeaserDataModel
import com.landevia.data.home.model.fromapi.ESpotBarWidgetDataModel
import com.landevia.data.home.model.fromapi.FormattingMark
import com.landevia.data.home.model.fromapi.GenderBarContentCollectionDataModel
import com.landevia.data.home.model.fromapi.GenderBarDataModel
import com.landevia.data.home.model.fromapi.GenderBarSectionDataModel
import com.landevia.data.home.model.fromapi.GenderBarSectionsCollectionDataModel
import com.landevia.data.home.model.fromapi.GreetingDataModel
import com.landevia.data.home.model.fromapi.HeroTeaserDataModel
import com.landevia.data.home.model.fromapi.HomeWidgetDataModel
import com.landevia.data.home.model.fromapi.Hyperlink
import com.landevia.data.home.model.fromapi.ImageTeaserDataModel
import com.landevia.data.home.model.fromapi.ImageTextTeaserDataModel
import com.landevia.data.home.model.fromapi.InfoBannerDataModel
import com.landevia.data.home.model.fromapi.ParagraphContent
import com.landevia.data.home.model.fromapi.ParagraphElement
import com.landevia.data.home.model.fromapi.PromotionalTeaserDataModel
import com.landevia.data.home.model.fromapi.TextElement
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class AppHomeDataSource(
    private val configManager: ConfigurationManager,
    private val appHomeApiService: AppHomePreviewApi,
    private val gson: Gson,
) {
    /**
     * Keeps the node's "value" and maps its "marks" array to a set in which only "bold" is
     * recognised; other mark types are ignored. Because the result is a set, a repeated bold mark
     * gives a single entry, e.g. marks [{"type":"bold"},{"type":"italic"},{"type":"bold"}] yield
     * {Bold}.
     */
    private fun parseTextElement(textNode: JsonObject): TextElement {
        val textValue = textNode.get("value").asString
        val marks = textNode.get("marks").asJsonArray

        val mst = mutableSetOf<FormattingMark>()

        marks.forEach { mark ->
            val markType = mark.asJsonObject.get("type").asString
            when (markType) {
                "bold" -> {
                    mst += FormattingMark.Bold
                }
            }
        }

        val textElement = TextElement(
            value = textValue,
            marks = mst
        )

        return textElement

    }

    private fun parseCategoryTeaser(it: JsonObject): CategoryTeaserDataModel {
        return gson.fromJson<CategoryTeaserDataModel>(it, CategoryTeaserDataModel::class.java)
    }

    /**
     * Each entry of sectionsCollection.items becomes one section holding its title and its
     * contentCollection.items, dispatched with the same typename table as parseAppHome. An
     * AppGenderBar inside a section is parsed by calling this method again. Items whose typename
     * is missing or unknown become null and are filtered out, so a section with three items of
     * which one is unknown keeps two, in their original order.
     */
    private fun parseGenderBar(it: JsonObject): GenderBarDataModel {
        val genderData = it.getAsJsonObject("sectionsCollection").getAsJsonArray("items").map {
            val title = it.asJsonObject.get("title").asString

            val contentItems =
                it.asJsonObject.get("contentCollection").asJsonObject.get("items").asJsonArray
            val widgets =
                contentItems.map { contentItem ->
                    val contentItemJsonObject = contentItem.asJsonObject
                    when (contentItemJsonObject.get("__typename")?.asString) {
                        "AppGreeting" -> parseGreeting(contentItemJsonObject)
                        "PromotionalTeaser" -> parsePromotionalTeaser(contentItemJsonObject)
                        "ImageTeaser" -> parseImageTeaser(contentItemJsonObject)
                        "ImageTextTeaser" -> parseImageTextTeaser(contentItemJsonObject)
                        "HeroTeaser" -> parseHeroTeaser(contentItemJsonObject)
                        "CategoryTeaser" -> parseCategoryTeaser(contentItemJsonObject)
                        "InfoBanner" -> parseInfoBanner(contentItemJsonObject)
                        "AppGenderBar" -> parseGenderBar(contentItemJsonObject)
                        else -> null
                    }
                }
            // return@map ends only this lambda with the section value; a bare return here would
            // try to return from parseGenderBar itself.
            return@map GenderBarSectionDataModel(
                title = title, contentCollection = GenderBarContentCollectionDataModel(
                    items = widgets.filterNotNull().toMutableList()
                )
            )
        }
        return GenderBarDataModel(
            sectionsCollection = GenderBarSectionsCollectionDataModel(
                items = genderData.toMutableList()
            )
        )

    }

    private fun parseGreeting(it: JsonObject): GreetingDataModel {
        return gson.fromJson<GreetingDataModel>(it, GreetingDataModel::class.java)
    }

    private fun parseHeroTeaser(it: JsonObject): HeroTeaserDataModel {
        return gson.fromJson<HeroTeaserDataModel>(it, HeroTeaserDataModel::class.java)
    }

    private fun parseImageTeaser(it: JsonObject): ImageTeaserDataModel {
        return gson.fromJson<ImageTeaserDataModel>(it, ImageTeaserDataModel::class.java)
    }

    private fun parseImageTextTeaser(it: JsonObject): ImageTextTeaserDataModel {
        return gson.fromJson<ImageTextTeaserDataModel>(it, ImageTextTeaserDataModel::class.java)
    }

    /**
     * Gson fills the flat fields first, then the rich text under text.json.content is walked
     * manually and the result replaces the model's paragraphs field.
     */
    private fun parseInfoBanner(it: JsonObject): HomeWidgetDataModel {
        val model = gson.fromJson<InfoBannerDataModel>(it, InfoBannerDataModel::class.java)
        val paragraphs = mutableListOf<ParagraphElement>()

        it.getAsJsonObject("text")
            .getAsJsonObject("json")
            .getAsJsonArray("content").forEach { paragraph ->
                if (paragraph.asJsonObject.get("nodeType").asString == "paragraph") {
                    val content = mutableListOf<ParagraphContent>()

                    paragraph.asJsonObject.getAsJsonArray("content").forEach<JsonElement> {
                        // Within a paragraph only "text" and "hyperlink" nodes are kept, in
                        // document order; any other node type is dropped without error.
                        when (it.asJsonObject.get("nodeType").asString) {
                            "text" -> {
                                val textNode = it.asJsonObject
                                content.add(parseTextElement(textNode))
                            }

                            "hyperlink" -> {
                                val uri =
                                    it.asJsonObject.get("data").asJsonObject.get("uri").asString
                                val children = it.asJsonObject.getAsJsonArray("content")
                                // Only the first child supplies the link text and later children
                                // are ignored; an empty content array makes first() throw
                                // NoSuchElementException.
                                val textNode = children.first().asJsonObject

                                content.add(Hyperlink(
                                    uri = uri,
                                    text = parseTextElement(textNode)
                                    )
                                )
                            }

                        }
                    }
                    // The paragraph is added even when none of its nodes were kept, which gives an
                    // empty ParagraphElement.
                    paragraphs.add(ParagraphElement(content))
                }
            }

        model.paragraphs = paragraphs
        return model
    }

    private fun parsePromotionalTeaser(it: JsonObject): HomeWidgetDataModel {
        return gson.fromJson<PromotionalTeaserDataModel>(
            it,
            PromotionalTeaserDataModel::class.java
        )
    }


    /**
     * The webshop ISO code comes from remote config and falls back to the language ISO code when
     * it is null. The response data is cast to JsonObject, so data of any other type throws
     * ClassCastException before parsing.
     */
    suspend fun getAppHome(): AppHomeDataModel {
        val countryISOCode = configManager.countryIsoCode
        val webshopIsoCode =
            configManager.applicationConfiguration.remote_config.webshop_isocode
                ?: configManager.languageIsoCode
        val response = appHomeApiService.getAppHome(countryISOCode, webshopIsoCode)
        val json = response.getBodyOrThrow(gson).data as JsonObject

        return parseAppHome(json)
    }

    /**
     * Resolves the codes the same way as getAppHome but requests the single preview identified by
     * the item's id; the parsing is identical.
     */
    suspend fun getAppHomeForId(appHomePreviewItem: AppHomePreviewItem): AppHomeDataModel {
        val countryISOCode = configManager.countryIsoCode
        val webshopIsoCode =
            configManager.applicationConfiguration.remote_config.webshop_isocode
                ?: configManager.languageIsoCode
        val response = appHomeApiService.getAppHomePreview(
            countryISOCode,
            webshopIsoCode,
            appHomePreviewItem.id
        )
        val json = response.getBodyOrThrow(gson).data as JsonObject
        return parseAppHome(json)
    }

    /**
     * Here the response data is cast to the AppHomePreviewItems model rather than raw JSON, and
     * only its items list is returned.
     */
    suspend fun getAppHomePreviewItems(): List<AppHomePreviewItem> {
        val countryISOCode = configManager.countryIsoCode
        val webshopIsoCode =
            configManager.applicationConfiguration.remote_config.webshop_isocode
                ?: configManager.languageIsoCode
        val response = appHomeApiService.getAppHomePreviews(countryISOCode, webshopIsoCode)
        val itemsWrapper = response.getBodyOrThrow(gson).data as AppHomePreviewItems
        return itemsWrapper.items
    }

    /**
     * "appHomeWidgets" is required and cast to JsonArray, and each element must be a JSON object
     * or the cast throws. Name and id fall back to placeholder strings when they are absent or
     * JSON null. Widgets with a missing or unmatched "__typename" map to null and are removed
     * while the rest keep their order; for example [AppGreeting, Foo, HeroTeaser] yields two
     * widgets.
     */
    fun parseAppHome(jsonObject: JsonObject): AppHomeDataModel {
        val widgets = jsonObject.get("appHomeWidgets") as JsonArray
        val name = jsonObject.get("name")?.takeUnless { it.isJsonNull }?.asString ?: "unknown name"
        val id = jsonObject.get("id")?.takeUnless { it.isJsonNull }?.asString ?: "unknown id"

        val homeWidgets = widgets.map { element ->
            val item: JsonObject = element as JsonObject

            when (item.get("__typename")?.asString) {
                "AppGreeting" -> parseGreeting(item)
                "PromotionalTeaser" -> parsePromotionalTeaser(item)
                "ImageTeaser" -> parseImageTeaser(item)
                "ImageTextTeaser" -> parseImageTextTeaser(item)
                "HeroTeaser" -> parseHeroTeaser(item)
                "CategoryTeaser" -> parseCategoryTeaser(item)
                "InfoBanner" -> parseInfoBanner(item)
                "AppGenderBar" -> parseGenderBar(item)
                else -> null
            }
        }
        return AppHomeDataModel(id, name, homeWidgets.filterNotNull())
    }

    /**
     * Built locally with the fixed type "ESpotBar" and no network call; a null or empty text
     * becomes "".
     */
    fun createESpotBarWidget(
        additionalText: String?
    ): ESpotBarWidgetDataModel {
        val model = ESpotBarWidgetDataModel(
            "ESpotBar"
        )
        model.text = if (additionalText.isNullOrEmpty()) "" else additionalText
        return model
    }
}
