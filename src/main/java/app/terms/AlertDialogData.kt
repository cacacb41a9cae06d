/*
 * Holds the four texts of a two-button alert, and toString labels it "Alert".
 */
package app.terms

data class AlertDialogData(
    val title: String,
    val message: String,
    val cancelText: String,
    val confirmText: String
) {
    override fun toString(): String =
        "Alert(title=$title, message=$message, cancelText=$cancelText, confirmText=$confirmText)"
}
