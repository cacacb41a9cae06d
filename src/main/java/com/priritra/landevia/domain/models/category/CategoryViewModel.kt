/*
 * Wraps a list of categories into one data class value.
 */
package com.priritra.landevia.domain.models.category

data class CategoryViewModel(
    val categories: List<Category>
)
