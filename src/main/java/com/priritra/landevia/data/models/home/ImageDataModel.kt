/*
 * Pairs a category id, which defaults to -1, with a drawable resource name.
 */
package com.priritra.landevia.data.models.home

data class ImageDataModel(val categoryId: Int = -1, val drawableResName: String = "")
