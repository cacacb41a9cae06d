/*
 * Turns the my-account JSON into a MyAccountDataModel by reading the title and variant with
 * fallbacks, then sending each widgets entry to a Gson deserialisation chosen by its "__typename".
 * Entries that are not objects, or that carry an unlisted type, are dropped, so recognised widgets
 * keep their JSON order. Link-list widgets take a second pass through mapToLinkListDataModel,
 * which applies the same drop-unknown dispatch to their nested linksCollection.
 */
package com.landevia.data.myaccount.model.mapper

import com.landevia.data.myaccount.model.ContactItemDataModel
import com.landevia.data.myaccount.model.LinkCollectionDataModel
import com.landevia.data.myaccount.model.LinkDataModel
import com.landevia.data.myaccount.model.LinkListDataModel
import com.landevia.data.myaccount.model.LinkWidgetDataModel
import com.landevia.data.myaccount.model.LoginDataModel
import com.landevia.data.myaccount.model.LogoutDataModel
import com.landevia.data.myaccount.model.LoyaltyCardDataModel
import com.landevia.data.myaccount.model.MembershipDataModel
import com.landevia.data.myaccount.model.MenuItemListDataModel
import com.landevia.data.myaccount.model.MyAccountDataModel
import com.landevia.data.myaccount.model.MyAccountGreetingDataModel
import com.landevia.data.myaccount.model.NotificationBannerDataModel
import com.landevia.data.myaccount.model.RegisterDataModel
import com.landevia.data.myaccount.model.SubscribeBannerDataModel
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

internal fun mapToMyAccountDataModel(
    gson: Gson,
    element: JsonObject,
): MyAccountDataModel {
    // A missing or non-array "widgets" key fails this cast and throws, so the whole mapping aborts
    // instead of yielding an empty list.
    val widgets = element["widgets"] as JsonArray

    return MyAccountDataModel(
        title = element["title"]?.takeUnless { it.isJsonNull }?.asString ?: "unknown title",
        variant = element["variant"]?.takeUnless { it.isJsonNull }?.asString?.lowercase() ?: "default",
        widgets = widgets.mapNotNull { widget: JsonElement ->
            val obj: JsonObject = widget as? JsonObject ?: return@mapNotNull null
            // Types are matched exactly and case-sensitively; any other value, including a missing
            // "__typename", gives null, so mapNotNull skips the widget.
            when (obj["__typename"]?.asString) {
                "MyAccountSubscribeBannerWidget" -> gson.fromJson(obj, SubscribeBannerDataModel::class.java)
                "MyAccountLoginWidget" -> gson.fromJson(obj, LoginDataModel::class.java)
                "MyAccountRegisterWidget" -> gson.fromJson(obj, RegisterDataModel::class.java)
                "MyAccountLoyaltyCardWidget" -> gson.fromJson(obj, LoyaltyCardDataModel::class.java)
                "BannerWidget" -> gson.fromJson(obj, NotificationBannerDataModel::class.java)
                "MyAccountLogoutWidget" -> gson.fromJson(obj, LogoutDataModel::class.java)
                "LinksListWidget" -> mapToLinkListDataModel(obj, gson)
                "MyAccountMembershipWidget" -> gson.fromJson(obj, MembershipDataModel::class.java)
                "MyAccountMenuItemListWidget" -> gson.fromJson(obj, MenuItemListDataModel::class.java)
                "GreetingWidget" -> gson.fromJson(obj, MyAccountGreetingDataModel::class.java)
                else -> null
            }
        },
    )
}

/**
 * Each collection entry is deserialised by its own "__typename", because the collection mixes
 * links, nested link collections and contact items.
 */
internal fun mapToLinkListDataModel(
    widgetObject: JsonObject,
    gson: Gson,
): LinkListDataModel {
    // A missing or non-array "linksCollection" throws here, which also aborts the enclosing
    // my-account mapping.
    val linksCollectionJsonArray = widgetObject["linksCollection"] as JsonArray

    val linksCollection: List<LinkWidgetDataModel> =
        linksCollectionJsonArray
            .mapNotNull { el ->
                val jsonObject = el as? JsonObject
                // A non-object entry leaves type null and falls to else, so it is dropped like an
                // unknown type; entries typed "Link", "Foo", "Link" yield two LinkDataModels.
                val type = jsonObject?.get("__typename")?.asString
                when (type) {
                    "MyAccountLinksCollectionWidget" -> {
                        gson.fromJson(
                            jsonObject,
                            LinkCollectionDataModel::class.java,
                        )
                    }
                    "Link" -> {
                        gson.fromJson(
                            jsonObject,
                            LinkDataModel::class.java,
                        )
                    }
                    "MyAccountContactItemWidget" -> {
                        gson.fromJson(
                            jsonObject,
                            ContactItemDataModel::class.java,
                        )
                    }
                    else -> null
                }
            }

    return LinkListDataModel(
        linksCollection = linksCollection,
    )
}
