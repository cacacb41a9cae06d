/*
 * Holds the mutable search parameters a caller builds up, namely query, filters, sort order and
 * page, and gives them value equality so two requests with the same contents compare and hash
 * alike.
 */
package app.search4

import com.landevia.data.filter.model.FilterData

/**
 * Search request model. Plain class (not a data class) with var fields.
 */
class SearchRequest(
    var query: String = "",
    var filters: List<FilterData>? = null,
    var sortOrder: String? = null,
    var page: Int = 0,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchRequest) return false
        return query == other.query &&
            filters == other.filters &&
            sortOrder == other.sortOrder &&
            page == other.page
    }

    /**
     * Combines the fields in the same order as equals using the usual 31 multiplier; a null
     * filters list or sort order contributes 0, so equal requests always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = query.hashCode()
        result = 31 * result + (filters?.hashCode() ?: 0)
        result = 31 * result + (sortOrder?.hashCode() ?: 0)
        result = 31 * result + page.hashCode()
        return result
    }

    override fun toString(): String =
        "SearchRequest(query=$query, filters=$filters, sortOrder=$sortOrder, page=$page)"
}
