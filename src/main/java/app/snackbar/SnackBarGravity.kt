/*
 * Chooses the edge the snack bar docks to and slides from.
 */
package app.snackbar

enum class SnackBarGravity {
    TOP,
    BOTTOM
}
