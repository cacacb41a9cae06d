/*
 * Wraps a list of filter values, each with a label and a count.
 */
package com.priritra.landevia.domain.models.filter

data class FilterValuesViewModel(val values: List<ViewFilterValue>)
