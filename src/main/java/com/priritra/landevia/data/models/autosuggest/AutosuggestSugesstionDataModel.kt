/*
 * Autosuggest suggestion pairing a q string with its display text, no defaults.
 */
package com.priritra.landevia.data.models.autosuggest

data class AutosuggestSugesstionDataModel(
  val q: String,
  val display: String
)
