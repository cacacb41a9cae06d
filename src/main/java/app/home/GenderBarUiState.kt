/*
 * Immutable UI state listing the gender options shown in the bar.
 */
package app.home

import app.gender.GenderModel

data class GenderBarUiState(
    val genders: List<GenderModel> = emptyList(),
)
