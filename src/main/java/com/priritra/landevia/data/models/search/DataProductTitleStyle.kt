/*
 * Maps a flag string to a title style by matching it against the SALE, NEW and BEST_DEAL ids,
 * throwing IllegalArgumentException otherwise.
 */
package com.priritra.landevia.data.models.search

/**
 * Defines product title style. Eg. Product New productPromo...
 */
enum class DataProductTitleStyle(val id: String) {

    DEFAULT(""),
    NEW("new"),
    SALE("sale"),
    BEST_DEAL("bestdeal");

    companion object {
        fun getFor(styleId: String?): DataProductTitleStyle {
            // Lowercasing makes "Sale" yield SALE; null or an empty id reaches else, so getFor
            // never returns DEFAULT.
            return when (styleId?.lowercase()) {
                SALE.id -> SALE
                NEW.id -> NEW
                BEST_DEAL.id -> BEST_DEAL
                else -> throw IllegalArgumentException(
                    "No TitleStyle defined for given styleId id=%s".format(
                        styleId
                    )
                )
            }
        }
    }
}
