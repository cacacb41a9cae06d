package com.priritra.landevia.data.models.search

/**
 * Data Model for Product instance.
 */
data class DataProduct(
    val productId: Long,
    val name: String,
    val itemGroups: List<DataProductItemGroup>,
    val partNumber: String,
    val extraText: String?
) {
    // Title style taken from the first flag of the first item group.
    val getProductTitleStyle: DataProductTitleStyle?
        get() = itemGroups.firstOrNull()?.let { DataProductTitleStyle.getFor(it.flags.firstOrNull()) }
}
