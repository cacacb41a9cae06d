/*
 * Holds one product as shown in a listing: its name, links, price, one color entry per variant,
 * and an optional flag, label and extra text. The price, color and flag types it holds are
 * Serializable too.
 */
package com.priritra.landevia.domain.models.product

import java.io.Serializable

data class Product(
    val id: Long,
    val name: String,
    val url: String?,
    val imageUrl: String?,
    val price: ProductPrice,
    val colors: List<ProductColor>,
    val flag: ProductFlag? = null,
    val label: String? = null,
    val extraText: String? = null,
) : Serializable {
    companion object {
        // Sentinel ids marking placeholder products
        const val PRODUCTID_EMPTY: Long = 0
        const val PRODUCTID_FETCHED: Long = -1
        const val PRODUCTID_MISSING: Long = -2

        /**
         * The three placeholders differ only in id, so data-class equality tells them apart by id
         * alone.
         */
        val EMPTY = Product(
            PRODUCTID_EMPTY, "", null, null,
            ProductPrice(""), emptyList(), null, null, null
        )
        val FETCHED = Product(
            PRODUCTID_FETCHED, "", null, null,
            ProductPrice(""), emptyList(), null, null, null
        )
        val MISSING = Product(
            PRODUCTID_MISSING, "", null, null,
            ProductPrice(""), emptyList(), null, null, null
        )
    }
}
