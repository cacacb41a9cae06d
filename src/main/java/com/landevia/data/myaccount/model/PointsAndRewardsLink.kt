/*
 * Link widget; Gson reads typename from "__typename", while label, url and header may be null.
 */
package com.landevia.data.myaccount.model

import com.google.gson.annotations.SerializedName

data class PointsAndRewardsLink(
    @SerializedName("__typename")
    override val typename: String = "PointsAndRewardsLink",
    val label: String? = null,
    val url: String? = null,
    val header: String? = null
) : MyAccountWidgetDataModel
