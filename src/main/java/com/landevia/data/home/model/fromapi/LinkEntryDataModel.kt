/*
 * Holds one link entry read by Gson, whose JSON key "link" fills target.
 */
package com.landevia.data.home.model.fromapi

import com.google.gson.annotations.SerializedName

data class LinkEntryDataModel(
    val text: String?,
    @SerializedName("link")
    val target: TargetDataModel?,
    val ariaLabel: String?,
)
