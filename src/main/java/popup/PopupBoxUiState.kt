/*
 * Immutable popup state, replaced through copy by the view model.
 */
package popup

data class PopupBoxUiState(
    val showPopupBox: Boolean = false,
    val xPosition: Int = 0,
    val yPosition: Int = 0
)
