/*
 * Pairs a name with an id for one preview entry.
 */
package com.landevia.data.home.model.fromapi

data class AppHomePreviewItem(
    val name: String,
    val id: String,
)
