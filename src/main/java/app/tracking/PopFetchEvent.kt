package app.tracking

/**
 * Sent when the first page of a product list has loaded: what the screen view is tracked with.
 */
data class PopFetchEvent(
    val screenName: String,
    val categoryId: String,
    val productCount: String,
)
