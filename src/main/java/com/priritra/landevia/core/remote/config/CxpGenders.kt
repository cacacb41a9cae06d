/*
 * Pairs a category level with its gender list; both are null when omitted.
 */
package com.priritra.landevia.core.remote.config

import com.google.gson.annotations.SerializedName

data class CxpGenders(@SerializedName("category_level") val categoryLevel: String? = null, @SerializedName("genders") val genders: List<CxpGender>? = null)
