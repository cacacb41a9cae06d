/*
 * Pairs a category id, default -1, with an image list.
 */
package com.priritra.landevia.data.models.home

data class VariantDataModel(
    val categoryId: Int = -1,
    val images: List<String> = listOf()
)
