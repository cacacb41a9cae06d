/*
 * Chooses whether the snack bar enters or leaves by fading alpha or by translating.
 */
package app.snackbar

enum class SnackBarAnimation {
    Fade,
    Slide
}
