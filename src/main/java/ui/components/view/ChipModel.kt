/*
 * Holds one chip's label, identifier and selection flag, unselected by default.
 */
package ui.components.view

data class ChipModel(val text: String, val id: String, val selected: Boolean = false)
