/*
 * Describes one node of a category tree: children holds further DataCategory nodes, and every
 * field has a default, mostly null.
 */
package com.priritra.landevia.data.models

data class DataCategory(
    val categoryId: Int = 0,

    val categoryIdentifier: String? = null,

    val categoryName: String? = null,

    val categoryLogoUrl: String? = null,

    val categoryIconUrl: String? = null,

    val categoryColor: String? = null,

    val categoryFontStyle: String? = null,

    val children: List<DataCategory>? = null

)
