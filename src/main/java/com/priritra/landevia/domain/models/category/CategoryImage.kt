/*
 * Wraps one image URL string, used for a category's logo or icon.
 */
package com.priritra.landevia.domain.models.category

data class CategoryImage(val url: String)
