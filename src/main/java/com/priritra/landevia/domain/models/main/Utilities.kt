package com.priritra.landevia.domain.models.main

/**
 * Model class for Utilities or  Basket and wishlist count
 */
data class Utilities(
    val basketCount: Int = 0,
    val firstName: String = "",
    val lastName: String = "",
    val wishlistCount: Int = 0,
    val minOrderValueReached: Boolean = false,
    val appVersionExpired: Boolean = false
)
