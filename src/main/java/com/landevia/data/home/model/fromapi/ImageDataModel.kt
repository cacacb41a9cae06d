/*
 * Image reference with a required title, while its url and decisionId may be null.
 */
package com.landevia.data.home.model.fromapi

data class ImageDataModel(
    val title: String,
    val url: String?,
    val decisionId: String?,
)
