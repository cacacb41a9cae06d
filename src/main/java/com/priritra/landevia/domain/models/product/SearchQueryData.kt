/*
 * Bundles country, language, criteria and pagination into one serializable search request; the
 * no-argument constructor fills empty strings and default criteria and pagination.
 */
package com.priritra.landevia.domain.models.product

import java.io.Serializable

data class SearchQueryData(
    var country: String,
    var language: String,
    var searchParameter: SearchParameter,
    var pagination: SearchPagination,
) : Serializable {
    constructor() : this("", "", SearchParameter(), SearchPagination())
}
