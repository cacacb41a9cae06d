/*
 * One color variant's swatch image; the mapper turns a missing image into an empty string.
 */
package com.priritra.landevia.domain.models.product

import java.io.Serializable

data class ProductColor(
    val imageUrl: String,
) : Serializable
