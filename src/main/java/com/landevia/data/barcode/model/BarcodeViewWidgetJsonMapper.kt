/*
 * Converts a single JSON widget object into a typed widget by switching on its name string, with
 * one function for each screen. For a known name, Gson reads the whole object into the matching
 * data class and fills properties by field name. An unknown name is logged and returns null, and
 * the section mappers' mapNotNull then drops it.
 */
package com.landevia.data.barcode.model

import logging.ErrorLogger
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * A missing name field throws here instead of returning null.
 */
fun mapToBarcodeViewWidgetDataModel(gson: Gson, element: JsonObject): BarcodeViewWidgetDataModel? =
    when (element.get("name").asString) {
        "barcodeWidget" ->
            gson.fromJson<BarcodeViewWidgetDataModel.BarcodeWidget>(
                element,
                BarcodeViewWidgetDataModel.BarcodeWidget::class.java
            )
        "infoTextWidget" ->
            gson.fromJson<BarcodeViewWidgetDataModel.InfoTextWidget>(
                element,
                BarcodeViewWidgetDataModel.InfoTextWidget::class.java
            )
        else -> {
            ErrorLogger.log("Unknown Widget found: $element.")
            null
        }
    }

/**
 * The infoTextWidget name maps to this screen's own InfoTextWidget type, not to the barcode
 * screen's type with the same fields.
 */
fun mapToMyAccountBarcodeViewWidgetDataModel(gson: Gson, element: JsonObject): MyAccountBarcodeViewWidgetDataModel? =
    when (element.get("name").asString) {
        "linkWidget" ->
            gson.fromJson<MyAccountBarcodeViewWidgetDataModel.LinkWidget>(
                element,
                MyAccountBarcodeViewWidgetDataModel.LinkWidget::class.java
            )
        "iconButtonWidget" ->
            gson.fromJson<MyAccountBarcodeViewWidgetDataModel.IconButtonWidget>(
                element,
                MyAccountBarcodeViewWidgetDataModel.IconButtonWidget::class.java
            )
        "infoTextWidget" ->
            gson.fromJson<MyAccountBarcodeViewWidgetDataModel.InfoTextWidget>(
                element,
                MyAccountBarcodeViewWidgetDataModel.InfoTextWidget::class.java
            )
        else -> {
            ErrorLogger.log("Unknown Widget found: $element.")
            null
        }
    }
