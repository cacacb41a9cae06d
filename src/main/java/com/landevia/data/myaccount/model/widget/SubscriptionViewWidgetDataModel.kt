/*
 * Defines the closed set of widget kinds a subscription view can list. Because the interface is
 * sealed, a `when` over it can be exhaustive without an else branch.
 */
package com.landevia.data.myaccount.model.widget

sealed interface SubscriptionViewWidgetDataModel {

    data class TextWidget(
        val id: String,
        val text: String
    ) : SubscriptionViewWidgetDataModel

    data class EmailTextWidget(
        val id: String,
        val text: String,
        val imageUrl: String
    ) : SubscriptionViewWidgetDataModel

    data class BirthdayInputWidget(
        val id: String,
        val placeHolderText: String,
        val text: String
    ) : SubscriptionViewWidgetDataModel

    /**
     * The privacy link is a LinkWidget, so a consent widget nests another widget from this same
     * hierarchy.
     */
    data class ConsentWidget(
        val id: String,
        val text: String,
        val privacyLink: LinkWidget
    ) : SubscriptionViewWidgetDataModel

    data class LinkWidget(
        val id: String,
        val target: NavigationTargetDataModel
    ) : SubscriptionViewWidgetDataModel

    data class ButtonWidget(
        val id: String,
        val target: NavigationTargetDataModel
    ) : SubscriptionViewWidgetDataModel
}
