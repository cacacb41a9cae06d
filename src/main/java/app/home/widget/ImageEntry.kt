/*
 * Pairs an image URL with optional content-description text for accessibility.
 */
package app.home.widget

data class ImageEntry(
    val url: String,
    val contentDescription: String?
)
