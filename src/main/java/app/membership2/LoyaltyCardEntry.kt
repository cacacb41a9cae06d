/*
 * Loyalty card widget data bundling points, colored info text and optional links and buttons; only
 * typename is non-null.
 */
package app.membership2

import com.landevia.data.myaccount.model.ColoredText

data class LoyaltyCardEntry(
    val typename: String,
    val points: LoyaltyPoints2?,
    val pointsAndRewardsLink: PointsAndRewardsLinkEntry?,
    val pointsToVoucherInfoText: List<ColoredText>?,
    val membershipButtonLink: ButtonEntry?,
    val benefitsButtonLink: ButtonEntry?,
    val infoTextLink: InfoTextLinkEntry?
) : MyAccountWidget
