/*
 * Describes one category with a label, optional logo and icon images, and optional child
 * categories forming a tree.
 */
package com.priritra.landevia.domain.models.category

data class Category(val id: Int, val label: CategoryLabel, val logo: CategoryImage? = null, val icon: CategoryImage? = null, val children: List<Category>? = null)
