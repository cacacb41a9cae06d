/*
 * Holds a subscribe banner's optional headline, description, link, type and two integer counts,
 * each defaulting to null.
 */
package com.landevia.data.myaccount.model

data class SubscribeBannerDataModel(
    override val typename: String = "SubscribeBanner",
    val headline: String? = null,
    val description: String? = null,
    val subscriptionLink: LinkDataModel? = null,
    val bannerType: String? = null,
    val daysUntilReappear: Int? = null,
    val dismissNumber: Int? = null,
) : MyAccountWidgetDataModel
