/*
 * Carries two checkout URLs, which Gson reads from the JSON keys checkout_url and
 * checkout_confirmation_url.
 */
package com.priritra.landevia.core.remote.config

import com.google.gson.annotations.SerializedName


data class CheckoutConfiguration(
    @SerializedName("checkout_url")
    val checkoutUrl: String,
    @SerializedName("checkout_confirmation_url")
    val checkoutConfirmationUrl: String
)
