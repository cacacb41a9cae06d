/*
 * Groups a campaign list with one standalone campaign.
 */
package com.priritra.landevia.data.models.home.campaigns

data class CampaignModel (
    val titleCampaigns : ArrayList<Campaign> = arrayListOf(),
    val singleCampaign : Campaign = Campaign()
){
    /**
     * A default instance fails: no title campaigns, empty URLs.
     */
    fun isValid() : Boolean {
        return titleCampaigns.isNotEmpty() && singleCampaign.imageUrl.isNotEmpty() && singleCampaign.linkUrl.isNotEmpty()
    }
}
