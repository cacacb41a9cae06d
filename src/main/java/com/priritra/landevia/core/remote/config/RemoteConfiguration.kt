/*
 * Carries app-wide remote settings parsed from JSON, such as web URLs, the default sorting and
 * membership flags. Most properties keep snake_case names so they match the JSON keys directly,
 * and only the two membership properties are renamed through SerializedName.
 */
package com.priritra.landevia.core.remote.config

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so the constructor can be called with no arguments. URL strings
 * default to empty, while storefinder_url, both isocodes and the membership page URL default to
 * null.
 */
data class RemoteConfiguration(
    val storefinder_url: String? = null,
    val privacy_policy_url: String = "",
    val privacy_policy_newsletter_url: String = "",
    val basket_url: String = "",
    val wishlist_url: String = "",
    val checkout_url: String = "",
    val checkout_guest_url: String = "",
    val checkout_confirmation: String = "",
    val default_sorting: Int = 0,
    val login_remember_me_enabled: Boolean = false,
    val webshop_isocode: String? = null,
    val tracking_isocode: String? = null,
    @SerializedName("membership_enabled")
    val membershipEnabled: Boolean = false,
    @SerializedName("membership_landing_page_url")
    val membershipLandingPageUrl: String? = null,
)
