/*
 * Groups an image URI with its bound entries, which default to an empty list.
 */
package com.priritra.landevia.data.models.visualsearch

data class ImageBoundsDataModel(val uri: String, val bounds: List<BoundDataModel> = emptyList())
