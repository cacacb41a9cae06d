package com.landevia.data.filter.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.URLEncoder

data class FilterData(
    var filterId: String,
    var filterValueIds: List<String>
) {
    companion object {
        fun deserializeFilterData(gson: Gson, json: String?): List<FilterData> {
            // The anonymous TypeToken keeps the List element type, which erasure would otherwise
            // drop.
            val typeToken = object : TypeToken<List<FilterData>>() {}.type
            return gson.fromJson(json, typeToken) ?: emptyList()
        }

        fun serializeFilterData(gson: Gson, filters: List<FilterData>?): String {
            return gson.toJson(filters)
        }
    }
}

/**
 * Example: filters a with values [1,2] and b with [3] give "a:1,2;b:3". Ids and values must not
 * contain ";", ":" or ","; each is URL-encoded, as the facets query parameter is sent as it is.
 */
fun List<FilterData>.joinToString(): String {
    return this.joinToString(";") { facet ->
        "${URLEncoder.encode(facet.filterId, "UTF-8")}:${facet.filterValueIds.joinToString(",") { URLEncoder.encode(it, "UTF-8") }}"
    }
}

fun String.splitFromString(): List<FilterData> {
    return this.split(";")
        .map { filterString ->
            val filterId = filterString.substringBefore(":")
            // A segment without ":" gives that whole segment as both id and value. An empty string
            // yields one entry with empty id.
            val filterValues = filterString.substringAfter(":").split(",")
            FilterData(filterId, filterValues)
        }
}
