/*
 * Wraps a list of preview entries in a single object.
 */
package com.landevia.data.home.model.fromapi

data class AppHomePreviewItems(
    val items: List<AppHomePreviewItem>,
)
