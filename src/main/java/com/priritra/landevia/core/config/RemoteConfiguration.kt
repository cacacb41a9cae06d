/*
 * Holds remote settings: URL strings that default to empty, plus a default_sorting integer that
 * defaults to zero.
 */
package com.priritra.landevia.core.config

data class RemoteConfiguration(
    val privacy_policy_url: String = "",
    val privacy_policy_newsletter_url: String = "",
    val basket_url: String = "",
    val wishlist_url: String = "",
    val checkout_url: String = "",
    val checkout_guest_url: String = "",
    val checkout_confirmation: String = "",
    val default_sorting: Int = 0
)
