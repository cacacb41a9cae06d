package com.landevia.data.myaccount.model

import Ud.c_2

/**
 * Data model for the loyalty card widget.
 */
data class LoyaltyCardDataModel(
    @c_2("__typename")
    override val typename: String = "MyAccountLoyaltyCardWidget",
    
    val points: LoyaltyPoints?,
    val pointsAndRewardsLink: PointsAndRewardsLink?,
    val pointsToVoucherInfoText: List<ColoredText>?,
    val membershipButtonLink: Link?,
    val benefitsButtonLink: Link?,
    val infoTextLink: Link?,
) : MyAccountWidgetDataModel
