/*
 * Holds a token refresh reply; Gson maps the JSON field success to isSuccess.
 */
package com.priritra.landevia.core.session.model

import com.google.gson.annotations.SerializedName


data class RefreshTokenResponseData(
    @SerializedName("success")
    val isSuccess: Boolean,
)
