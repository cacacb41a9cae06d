/*
 * Immutable chip data: label, id reported on click, and selection flag.
 */
package app.gender

data class GenderModel(
    val text: String,
    val id: String,
    val selected: Boolean = false
) {
    val isSelected: Boolean get() = selected
}
