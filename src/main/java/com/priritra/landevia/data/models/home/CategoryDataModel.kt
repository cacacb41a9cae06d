/*
 * Holds double and single category lists, each defaulting to an empty list.
 */
package com.priritra.landevia.data.models.home

data class CategoryDataModel(
  val doubleCategories: List<DoubleCategory> = emptyList(),
  val singleCategories: List<VariantDataModel> = emptyList()
)
