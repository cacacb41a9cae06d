package ui.image.core

import androidx.compose.ui.layout.ContentScale

/**
 * How a [ui.image.loader.NetworkImage] shows its picture.
 */
data class ImageDisplayOptions(
    val contentDescription: String? = null,
    val contentScale: ContentScale = ContentScale.Fit,
)
