/*
 * Banner widget whose headline, description and banner type are all optional strings.
 */
package com.landevia.data.myaccount.model

data class NotificationBannerDataModel(
    override val typename: String = "BannerWidget",
    val headline: String? = null,
    val description: String? = null,
    val bannerType: String? = null
) : MyAccountWidgetDataModel
