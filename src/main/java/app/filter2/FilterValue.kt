package app.filter2

/**
 * Unselected unless set. The count is a Long, as it arrives from the data model.
 */
data class FilterValue(
    val filterValueId: String,
    val text: String,
    val filterImage: String? = null,
    val count: Long,
    val selected: Boolean = false,
)
