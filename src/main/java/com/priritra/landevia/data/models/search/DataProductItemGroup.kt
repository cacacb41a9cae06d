package com.priritra.landevia.data.models.search

/**
 * Provides necessary information on all colors available for the given product.
 *
 * If the same product is available in different colors.
 *
 * @see [com.priritra.landevia.data.models.search.DataProductsModel].
 *
 * @param colorId color identification.
 * @param itemImageUrl a relative url to the product image, scaled for item card size.
 * @param colorImageUrl a relative url associated with the color.
 * @param colorName name of the color.
 * @param url a relative url.
 * @param label color label.
 * @param price product price for given color.
 * @param availableSizes provides information about their availability.
 * @param flags available flags for given item group.
 */
data class DataProductItemGroup(
    val colorId: String,
    val itemImageUrl: String? = null,
    val colorImageUrl: String? = null,
    val colorImage: String? = null,
    val colorName: String,
    val url: String,
    val label: String?,
    val price: DataProductPrice,
    val availableSizes: List<DataProductAvailableSize>,
    val flags: List<String>
)
