/*
 * Carries the search query, optional sort id, optional facet selections and category that make up
 * one filter request. It compares and hashes by all four fields, so two requests built from the
 * same inputs count as equal.
 */
package app.filter2

import com.landevia.data.filter.model.FilterData

class FilterRequest(
    val query: String,
    var sortId: String?,
    var filters: List<FilterData>?,
    var categoryId: String,
) {
    /**
     * Filters are compared as lists, element by element and in order, so the same selections in a
     * different order are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterRequest) return false

        if (query != other.query) return false
        if (sortId != other.sortId) return false
        if (filters != other.filters) return false
        if (categoryId != other.categoryId) return false

        return true
    }

    /**
     * A null sortId or null filters adds 0 before the next multiply by 31. Because three fields
     * are var, changing them after hashing changes the hash.
     */
    override fun hashCode(): Int {
        var result = query.hashCode()
        result = 31 * result + (sortId?.hashCode() ?: 0)
        result = 31 * result + (filters?.hashCode() ?: 0)
        result = 31 * result + categoryId.hashCode()
        return result
    }

    override fun toString(): String {
        return "FilterRequest(query=$query, sortId=$sortId, filters=$filters, categoryId=$categoryId)"
    }
}
