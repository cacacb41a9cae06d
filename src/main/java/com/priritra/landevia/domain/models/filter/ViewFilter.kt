/*
 * A serializable filter whose values list is a var, so it can be replaced after construction.
 */
package com.priritra.landevia.domain.models.filter

import java.io.Serializable

data class ViewFilter(
        val id: String,
        val label: String,
        val type: FilterType,
        var values: List<ViewFilterVal>
) : Serializable
