/*
 * Converts a terms-and-conditions response into a TermsAndConditionsDataModel by reading fixed
 * fields under "data". Single widgets are read field by field. Description items and links are
 * mapped element by element, with links going through mapToLinkWidgetJsonMapper using the same
 * Gson. The navigation targets of links and of the button are left to Gson deserialization.
 */
package com.landevia.data.terms.and.conditions.model.mapper

import com.landevia.data.terms.and.conditions.model.AlertWidgetDataModel
import com.landevia.data.terms.and.conditions.model.ButtonWidgetDataModel
import com.landevia.data.terms.and.conditions.model.DescriptionWidgetDataModel
import com.landevia.data.terms.and.conditions.model.LogoWidgetDataModel
import com.landevia.data.terms.and.conditions.model.NavigationTargetDataModel
import com.landevia.data.terms.and.conditions.model.NavigationTitleDataModel
import com.landevia.data.terms.and.conditions.model.TermsAndConditionsDataModel
import com.landevia.data.terms.and.conditions.model.TitleWidgetDataModel
import com.google.gson.Gson
import com.google.gson.JsonObject

fun mapToTermsAndConditionsDataModelJsonMapper(gson: Gson, response: JsonObject): TermsAndConditionsDataModel {
    // If "data" is absent this is null and the reads below throw, so the whole mapping fails.
    val dataObject = response.getAsJsonObject("data")

    // These five objects and their string fields are required: if one is missing, get or asString
    // throws.
    val logoObject = dataObject.getAsJsonObject("logo")
    val navigationTitleObject = dataObject.getAsJsonObject("navigationTitle")
    val titleObject = dataObject.getAsJsonObject("title")
    val buttonObject = dataObject.getAsJsonObject("button")
    val alertObject = dataObject.getAsJsonObject("alert")

    val navigationTitle = NavigationTitleDataModel(
        text = navigationTitleObject.get("text").asString,
    )

    val logo = LogoWidgetDataModel(
        imageURL = logoObject.get("imageURL").asString,
    )

    val title = TitleWidgetDataModel(
        text = titleObject.get("text").asString,
        iconURL = titleObject.get("iconURL").asString,
    )

    // An absent description array yields an empty list rather than an error; each element must be
    // an object with a text string.
    val description = dataObject.getAsJsonArray("description")?.map {
            DescriptionWidgetDataModel(
                text = it.asJsonObject.get("text").asString
            )
    } ?: emptyList()

    // Links follow the same empty-list rule, and mapNotNull drops any element the helper maps to
    // null.
    val targets = dataObject.getAsJsonArray("link")?.mapNotNull {
        mapToLinkWidgetJsonMapper(gson, it.asJsonObject)
    } ?: emptyList()

    val button = ButtonWidgetDataModel(
        target = gson.fromJson(buttonObject.getAsJsonObject("target"), NavigationTargetDataModel::class.java)
    )

    val alert = AlertWidgetDataModel(
        title = alertObject.get("title").asString,
        message = alertObject.get("message").asString,
        confirmText = alertObject.get("confirmText").asString,
        cancelText = alertObject.get("cancelText").asString,
    )

    return TermsAndConditionsDataModel(
        navigationTitle = navigationTitle,
        logo = logo,
        title = title,
        description = description,
        link = targets,
        button = button,
        alert = alert,
    )
}
