/*
 * Autosuggest category entry: an integer category id, a q string and display text.
 */
package com.priritra.landevia.data.models.autosuggest

data class AutosuggestCategoryDataModel(
  val categoryId: Int,
  val q: String,
  val display: String
)
