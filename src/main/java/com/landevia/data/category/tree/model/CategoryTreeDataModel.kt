package com.landevia.data.category.tree.model

/**
 * One node of the category tree.
 *
 * Each node carries its own [displayName] and an optional [url]. [children]
 * recursively holds the same structure and may be `null`.
 */
data class CategoryTreeDataModel(
    val displayName: String,
    val url: String? = null,
    val children: List<CategoryTreeDataModel>? = null
)
