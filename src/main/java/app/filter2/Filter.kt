/*
 * Holds one facet's id, display name, type and selectable values.
 */
package app.filter2

data class Filter(
    val filterId: String,
    val filterName: String,
    val filterType: String,
    val filterValues: List<FilterValue>,
)
