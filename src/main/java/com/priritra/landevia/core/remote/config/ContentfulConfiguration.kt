/*
 * Holds settings read by Gson, with each property bound to its snake_case JSON key through
 * SerializedName.
 */
package com.priritra.landevia.core.remote.config

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, and keys missing from
 * the JSON keep empty strings or null.
 */
data class ContentfulConfiguration(@SerializedName("access_token") val accessToken: String = "",
                                   @SerializedName("market") val market: String = "",
                                   @SerializedName("environment_id") val environmentId: String? = null,
                                   @SerializedName("space_id") val spaceId: String = "",
                                   @SerializedName("preview_access_token") val previewAccessToken: String? = null,
                                   @SerializedName("isocode") val isoCode: String? = null)
