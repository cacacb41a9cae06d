/*
 * Builds the newsletter subscription screen from two sections of one JSON object,
 * "subscriptionViewData" and "successfulSubscriptionViewData". Each section needs a string
 * "title". Entries of its optional "widgets" array are sent to Gson by their "id". Unknown ids are
 * logged and dropped, while a missing section, title or id throws.
 */
package com.landevia.data.myaccount.model.mapper

import com.landevia.data.myaccount.model.widget.NewsletterSubscriptionViewDataModel
import com.landevia.data.myaccount.model.widget.SubscriptionViewDataModel
import com.landevia.data.myaccount.model.widget.SubscriptionViewWidgetDataModel
import com.landevia.data.myaccount.model.widget.SuccessfulSubscriptionViewDataModel
import com.landevia.data.myaccount.model.widget.SuccessfulSubscriptionViewWidgetDataModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import logging.ErrorLogger

/**
 * Both sections are read from the same root object, so a failure in either makes the whole call
 * throw.
 */
internal fun mapToNewsletterSubscriptionViewDataModel(
    gson: Gson,
    element: JsonObject,
): NewsletterSubscriptionViewDataModel =
    NewsletterSubscriptionViewDataModel(
        subscriptionViewDataModel =
            mapToSubscriptionViewDataModel(
                gson,
                element,
            ),
        successfulSubscriptionViewDataModel =
            mapToSuccessfulSubscriptionViewDataModel(
                gson,
                element,
            ),
    )

internal fun mapToSubscriptionViewDataModel(
    gson: Gson,
    element: JsonObject,
): SubscriptionViewDataModel {
    // getAsJsonObject gives null for an absent key, and the next call then throws, so this section
    // is required.
    val subscriptionData = element.getAsJsonObject("subscriptionViewData")
    // An absent "widgets" array gives an empty list, but each entry must be an object, since
    // asJsonObject throws otherwise.
    val widgets =
        subscriptionData.getAsJsonArray("widgets")?.mapNotNull { widget ->
            mapToSubscriptionViewWidgetDataModel(gson, widget.asJsonObject)
        } ?: emptyList()
    return SubscriptionViewDataModel(subscriptionData.getAsJsonPrimitive("title").asString, widgets)
}

/**
 * The id, not a type name, picks the class, and several ids share one: "header",
 * "headerDescription" and "promoInfoTextWidget" all become TextWidget.
 */
internal fun mapToSubscriptionViewWidgetDataModel(
    gson: Gson,
    element: JsonObject,
): SubscriptionViewWidgetDataModel? =
    when (element.get("id").asString) {
        "header" -> gson.fromJson(element, SubscriptionViewWidgetDataModel.TextWidget::class.java)
        "headerDescription" -> gson.fromJson(element, SubscriptionViewWidgetDataModel.TextWidget::class.java)
        "birthdayInputWidget" -> gson.fromJson(element, SubscriptionViewWidgetDataModel.BirthdayInputWidget::class.java)
        "emailTextWidget" -> gson.fromJson(element, SubscriptionViewWidgetDataModel.EmailTextWidget::class.java)
        "consentWidget" -> gson.fromJson(element, SubscriptionViewWidgetDataModel.ConsentWidget::class.java)
        "submitButtonWidget" -> gson.fromJson(element, SubscriptionViewWidgetDataModel.ButtonWidget::class.java)
        "termsLink" -> gson.fromJson(element, SubscriptionViewWidgetDataModel.LinkWidget::class.java)
        "promoInfoTextWidget" -> gson.fromJson(element, SubscriptionViewWidgetDataModel.TextWidget::class.java)
        else -> {
            // The whole offending JSON object goes into the log message, and the caller's
            // mapNotNull then skips the null.
            ErrorLogger.log("Unknown Widget found: $element.")
            null
        }
    }

/**
 * Follows mapToSubscriptionViewDataModel for the successful-subscription section, with the same
 * required title and optional widgets array.
 */
internal fun mapToSuccessfulSubscriptionViewDataModel(
    gson: Gson,
    element: JsonObject,
): SuccessfulSubscriptionViewDataModel {
    val successfulSubscriptionData = element.getAsJsonObject("successfulSubscriptionViewData")
    val successfulWidgets =
        successfulSubscriptionData.getAsJsonArray("widgets")?.mapNotNull { widget ->
            mapToSuccessfulSubscriptionViewWidgetDataModel(gson, widget.asJsonObject)
        } ?: emptyList()
    return SuccessfulSubscriptionViewDataModel(
        successfulSubscriptionData.getAsJsonPrimitive("title").asString,
        successfulWidgets,
    )
}

/**
 * Only four ids are recognised here, so form ids such as "consentWidget" are logged and dropped in
 * this section.
 */
internal fun mapToSuccessfulSubscriptionViewWidgetDataModel(
    gson: Gson,
    element: JsonObject,
): SuccessfulSubscriptionViewWidgetDataModel? =
    when (element.get("id").asString) {
        "headerDescription" ->
            gson.fromJson(element, SuccessfulSubscriptionViewWidgetDataModel.TextWidget::class.java)
        "header" -> gson.fromJson(element, SuccessfulSubscriptionViewWidgetDataModel.TextWidget::class.java)
        "images" -> gson.fromJson(element, SuccessfulSubscriptionViewWidgetDataModel.ImagesWidget::class.java)
        "closeButton" -> gson.fromJson(element, SuccessfulSubscriptionViewWidgetDataModel.ButtonWidget::class.java)
        else -> {
            ErrorLogger.log("Unknown Widget found: $element.")
            null
        }
    }
