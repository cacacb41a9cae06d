/*
 * Wraps a non-null list of HomeCategory entries, which is empty unless one is passed.
 */
package com.priritra.landevia.data.models

data class HomeCategoryModel(
    val categories: List<HomeCategory> = emptyList()
)
