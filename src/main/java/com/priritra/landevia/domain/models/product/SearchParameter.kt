/*
 * Search criteria (category, free text, facets and sort order), each nullable and null by default.
 */
package com.priritra.landevia.domain.models.product

import java.io.Serializable

data class SearchParameter(
    var categoryId: Int? = null,
    var freeText: String? = null,
    var facets: List<SearchFacet>? = null,
    var sortOrder: Int? = null
) : Serializable
