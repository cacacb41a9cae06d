/*
 * Defines theme colors; only colorPrimary is public, and the other three stay private to this
 * file.
 */
package app.theme

import androidx.compose.ui.graphics.Color

val colorPrimary: Color = Color(0xFFFB4816)

private val colorPrimaryContainer: Color = Color(228, 9, 36)

private val colorOutline: Color = Color(109, 102, 96)

private val colorBackground: Color = Color(0xFFDEDFD9)
