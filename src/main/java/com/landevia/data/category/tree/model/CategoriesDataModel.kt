package com.landevia.data.category.tree.model

/**
 * Wraps the top-level nodes of the category tree.
 */
data class CategoriesDataModel(
    val categories: List<CategoryTreeDataModel>
)
