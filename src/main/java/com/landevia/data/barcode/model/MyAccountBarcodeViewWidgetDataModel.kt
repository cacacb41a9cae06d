/*
 * Closed set of widgets the account screen can show; link and icon button widgets both carry a
 * navigation target with its text and deep link.
 */
package com.landevia.data.barcode.model

sealed interface MyAccountBarcodeViewWidgetDataModel {

    data class LinkWidget(
        val target: NavigationTargetDataModel,
    ) : MyAccountBarcodeViewWidgetDataModel

    data class IconButtonWidget(
        val iconURL: String,
        val target: NavigationTargetDataModel,
    ) : MyAccountBarcodeViewWidgetDataModel

    data class InfoTextWidget(
        val text: String,
        val variant: String,
    ) : MyAccountBarcodeViewWidgetDataModel

    data class NavigationTargetDataModel(
        val text: String,
        val deepLink: String,
    )
}
