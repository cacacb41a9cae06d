package com.priritra.landevia.core.remote.config

import Ud.c_2

/**
 * Both URLs are non-nullable with no defaults, so each must be supplied.
 */
data class CheckoutConfiguration(
    @c_2("checkout_url")
    val checkoutUrl: String,
    @c_2("checkout_confirmation_url")
    val checkoutConfirmationUrl: String
)
