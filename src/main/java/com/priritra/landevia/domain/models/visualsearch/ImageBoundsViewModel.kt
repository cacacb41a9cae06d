/*
 * Serializable pairing of an image path with its bounded regions, empty by default.
 */
package com.priritra.landevia.domain.models.visualsearch

import java.io.Serializable

data class ImageBoundsViewModel(
    val path: String,
    val bounds: List<BoundViewModel> = listOf()
) : Serializable
