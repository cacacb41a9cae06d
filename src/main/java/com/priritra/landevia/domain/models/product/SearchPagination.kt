/*
 * Mutable page window for a search, defaulting to offset 0 and 60 results.
 */
package com.priritra.landevia.domain.models.product

import java.io.Serializable

data class SearchPagination(
    var offset: Int = 0,
    var limit: Int = 60
) : Serializable
