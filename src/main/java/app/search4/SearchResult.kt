/*
 * Holds one page of search output for the UI, with a title, a total count, summary text and the
 * mapped products, and writes out value equality so results with equal fields compare and hash
 * alike.
 */
package app.search4

import feature.product.model.Product

/**
 * Search result model. Plain class (not a data class) with val properties.
 */
class SearchResult(
    val navigationTitle: String,
    val totalProducts: Int,
    val searchResultText: String,
    val products: List<Product>,
) {
    /**
     * Products are compared by list equality, so their order matters and each Product's own equals
     * decides the match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResult) return false
        return navigationTitle == other.navigationTitle &&
            totalProducts == other.totalProducts &&
            searchResultText == other.searchResultText &&
            products == other.products
    }

    override fun hashCode(): Int {
        var result = navigationTitle.hashCode()
        result = 31 * result + totalProducts.hashCode()
        result = 31 * result + searchResultText.hashCode()
        result = 31 * result + products.hashCode()
        return result
    }

    override fun toString(): String =
        "SearchResult(navigationTitle=$navigationTitle, totalProducts=$totalProducts, searchResultText=$searchResultText, products=$products)"
}
