/*
 * Lists when an account entry applies; each constant decodes from its camel-case JSON string.
 */
package com.priritra.landevia.core.remote.config

import com.google.gson.annotations.SerializedName

enum class AccountEntryCondition {
    @SerializedName("always")
    ALWAYS,
    @SerializedName("loggedIn")
    LOGGEDIN,
    @SerializedName("loggedOut")
    LOGGEDOUT,
    @SerializedName("hidden")
    HIDDEN,
}
