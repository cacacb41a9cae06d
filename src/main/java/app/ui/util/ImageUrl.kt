/*
 * Builds an image URL from a fixed host, the section path, transform options and the image path.
 * If the width is zero or negative, only the host and section path are returned. Product logos
 * also get quality and background options and a rewritten path.
 */
package app.ui.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

fun buildImageUrl(
    imagePath: String,
    imageSection: ImageSection,
    imageWidth: Int,
    backgroundColor: Color = Color(0xFFE0DEDA),
): String = buildString {
    append("https://www.shop.example")
    append(imageSection.path)

    if (imageWidth > 0) {
        if (imageSection == ImageSection.PRODUCTLOGOS) {
            val widthPath = String.format("q_auto:good,b_rgb:%s,", hexBackgroundColor(backgroundColor))
            append(widthPath)
        }

        val widthPath = String.format("c_scale,w_%d/", imageWidth)
        append(widthPath)

        if (imageSection == ImageSection.PRODUCTLOGOS) {
            // Drops the first two segments and joins the rest with /productimages/, so
            // "a/b/c/d.png" becomes "c/productimages/d.png".
            val imagePath = imagePath
                .split("/")
                .drop(2)
                .joinToString("/productimages/")
            append(imagePath)
        } else {
            append(imagePath)
        }
    }
}

private fun hexBackgroundColor(backgroundColor: Color): String {
    // For the default 0xFFE0DEDA this gives "E0DEDA".
    val intColor = backgroundColor.toArgb() and 0xFFFFFF // Drops the alpha channel
    return String.format("%06X", intColor)
}
