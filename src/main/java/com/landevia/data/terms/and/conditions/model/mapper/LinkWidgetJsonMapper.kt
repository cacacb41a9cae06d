/*
 * Builds a link widget whose navigation target Gson deserializes from the response's nested
 * "target" object; an absent "target" reaches fromJson as null, which gives a null target.
 */
package com.landevia.data.terms.and.conditions.model.mapper

import com.landevia.data.terms.and.conditions.model.LinkWidgetDataModel
import com.landevia.data.terms.and.conditions.model.NavigationTargetDataModel
import com.google.gson.Gson
import com.google.gson.JsonObject

fun mapToLinkWidgetJsonMapper(gson: Gson, response: JsonObject): LinkWidgetDataModel? {

    val target = gson.fromJson(response.getAsJsonObject("target"), NavigationTargetDataModel::class.java)

    return LinkWidgetDataModel(
        target
    )
}
