/*
 * Holds a logout reply; Gson maps the JSON field is_logged_in to isLoggedIn.
 */
package com.priritra.landevia.core.session.model

import com.google.gson.annotations.SerializedName


data class LogoutResponseData(
    @SerializedName("is_logged_in")
    val isLoggedIn: Boolean,
)
