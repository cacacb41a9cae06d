/*
 * Wraps a nullable list of DataCategory roots, which is null when no argument is given.
 */
package com.priritra.landevia.data.models

data class DataCategoryModel(
    val categories: List<DataCategory>? = null

)
