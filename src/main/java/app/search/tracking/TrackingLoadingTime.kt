package app.search.tracking

/**
 * How long the first page of a search took: the query, its product count and the start time in
 * milliseconds.
 */
data class TrackingLoadingTime(
    val query: String,
    val totalProducts: Int,
    val startTime: Double,
)
