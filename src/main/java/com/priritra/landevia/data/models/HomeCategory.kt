/*
 * Holds a category's identifier, id, image strings and size, and no field has a default.
 */
package com.priritra.landevia.data.models

data class HomeCategory(
    val categoryIdentifier: String,
    val categoryId: Int,
    val images: List<String>,
    val size: String
)
