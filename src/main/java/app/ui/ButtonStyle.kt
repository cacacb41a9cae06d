/*
 * Three button styles that MessageContent carries next to its message text.
 */
package app.ui

enum class ButtonStyle {
    NEUTRAL,
    POSITIVE,
    NEGATIVE
}
