/*
 * One campaign; Gson reads imageURL and linkURL JSON keys into the camel-case properties.
 */
package com.priritra.landevia.data.models.home.campaigns

import com.google.gson.annotations.SerializedName

data class Campaign (
    @SerializedName("imageURL") val imageUrl : String = "",
    @SerializedName("linkURL") val linkUrl : String = "",
    val title : String = ""
)
