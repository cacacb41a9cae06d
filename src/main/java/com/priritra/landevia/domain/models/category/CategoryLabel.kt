/*
 * Names a category, with an optional color and a style that defaults to CATEGORY_STYLE_NORMAL.
 */
package com.priritra.landevia.domain.models.category

data class CategoryLabel(val name: String, val color: Int? = null, val style: CategoryStyle = CategoryStyle.CATEGORY_STYLE_NORMAL)
