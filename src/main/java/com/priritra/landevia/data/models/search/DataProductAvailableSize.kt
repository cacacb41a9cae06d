package com.priritra.landevia.data.models.search

/**
 * Provides available size together with its availability.
 *
 * @param computerSize a specific computer size.
 * @param customerSize a size that's displayed to the customer
 * @param itemId item's ID
 * @param available determines whether this size is available.
 * @param inventory provides additional info about inventory.
 */
data class DataProductAvailableSize(
    val computerSize: String,
    val customerSize: String,
    val itemId: String,
    val available: Boolean,
    val inventory: String
)
