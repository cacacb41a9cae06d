/*
 * Wraps one gender identifier from the JSON key gender_id, which is null if absent.
 */
package com.priritra.landevia.core.remote.config

import com.google.gson.annotations.SerializedName

data class CxpGender(@SerializedName("gender_id") val genderId: String? = null)
