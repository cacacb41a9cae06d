/*
 * A serializable filter value with a label, a count, an optional image URL and a var selected
 * flag.
 */
package com.priritra.landevia.domain.models.filter

import java.io.Serializable

data class ViewFilterVal(
        val value: String,
        val label: String,
        val imageUrl: String? = null,
        val count: Long,
        var selected: Boolean
) : Serializable
