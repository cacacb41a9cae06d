/*
 * Callbacks for closing the popup and reporting its anchor position.
 */
package popup

interface PopupListener {
    fun onDismiss()
    fun onPositionChanged(xPosition: Int, yPosition: Int)
}
