/*
 * Pairs a top navigation category's ipimId with its name.
 */
package com.landevia.data.pop.model

data class TopCategoriesDataModel(
    val ipimId: String,
    val name: String
)
