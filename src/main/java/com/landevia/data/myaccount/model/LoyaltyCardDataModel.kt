package com.landevia.data.myaccount.model

import com.google.gson.annotations.SerializedName

/**
 * Data model for the loyalty card widget.
 */
data class LoyaltyCardDataModel(
    @SerializedName("__typename")
    override val typename: String = "MyAccountLoyaltyCardWidget",
    
    val points: LoyaltyPoints?,
    val pointsAndRewardsLink: PointsAndRewardsLink?,
    val pointsToVoucherInfoText: List<ColoredText>?,
    val membershipButtonLink: Link?,
    val benefitsButtonLink: Link?,
    val infoTextLink: Link?,
) : MyAccountWidgetDataModel
