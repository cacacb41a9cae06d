/*
 * One filter with its id, display name and selectable values; every field is var.
 */
package com.priritra.landevia.domain.models.product

import java.io.Serializable

data class SearchFacet(
    var filterId: String,
    var filterName: String,
    var filterValues: List<String>
) : Serializable
