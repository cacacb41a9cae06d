/*
 * Builds a combined model from one JSON object that holds a myAccountViewData section and a
 * barcodeViewData section. The public extension runs two private section mappers on the same
 * object. Each mapper reads its section's title string, then passes every widget object to the
 * matching per-widget mapper and keeps only non-null results, in their original order.
 */
package com.landevia.data.barcode.model

import com.google.gson.Gson
import com.google.gson.JsonObject

fun JsonObject.mapToMyAccountAndBarcodeViewDataModel(gson: Gson) =
    MyAccountAndBarcodeViewDataModel(
        mapToMyAccountViewDataModel(gson, this),
        mapToBarcodeViewDataModel(gson, this),
    )

private fun mapToMyAccountViewDataModel(gson: Gson, element: JsonObject): MyAccountViewDataModel {
    val myAccountViewDataModel = element.getAsJsonObject("myAccountViewData")
    // The title has no fallback, so a missing section or title throws instead of producing a
    // model.
    return MyAccountViewDataModel(
        title = myAccountViewDataModel.getAsJsonPrimitive("title").asString,
        // A missing widget array yields an empty list; unknown widgets are skipped
        widgets = myAccountViewDataModel.getAsJsonArray("widgets")
            ?.mapNotNull { mapToMyAccountBarcodeViewWidgetDataModel(gson, it.asJsonObject) } ?: emptyList(),
    )
}

private fun mapToBarcodeViewDataModel(gson: Gson, element: JsonObject): BarcodeViewDataModel {
    val barcodeViewDataModel = element.getAsJsonObject("barcodeViewData")
    return BarcodeViewDataModel(
        title = barcodeViewDataModel.getAsJsonPrimitive("title").asString,
        // A missing widget array yields an empty list; unknown widgets are skipped
        widgets = barcodeViewDataModel.getAsJsonArray("widgets")
            ?.mapNotNull { mapToBarcodeViewWidgetDataModel(gson, it.asJsonObject) } ?: emptyList(),
    )
}
