/*
 * Immutable holder of basket and wishlist counts, optional names and two flags, all defaulted.
 */
package com.priritra.landevia.data.models.home

data class UtilityDataModel(
    val minOrderValueReached: Boolean = false,
    val basketCount: Int = 0,
    val wishlistCount: Int = 0,
    val firstName: String? = null,
    val lastName: String? = null,
    val appVersionExpired: Boolean = false,
)
