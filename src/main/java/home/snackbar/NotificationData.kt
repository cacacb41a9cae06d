/*
 * Message payload for the home snackbar; text defaults to empty.
 */
package home.snackbar

data class NotificationData(
    val text: String = ""
)
