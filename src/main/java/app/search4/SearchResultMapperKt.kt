/*
 * Maps a search result data model to the UI result, keeping the header fields and rebuilding each
 * product through the headline, name and price mappers.
 */
package app.search4

import com.landevia.data.srp.model.ProductDataModel
import com.landevia.data.srp.model.SearchResultDataModel
import feature.product.model.Product

/**
 * Product takes its arguments by position, so their order must follow its constructor; a null
 * headline stays null, while name and price are always mapped.
 */
internal fun SearchResultDataModel.toSearchResult(): SearchResult = SearchResult(
    navigationTitle = this.navigationTitle,
    totalProducts = this.totalProducts,
    searchResultText = this.searchResultText,
    products = this.products.map { product: ProductDataModel ->
        Product(
            product.type,
            product.usim,
            product.productDetailPageURL,
            product.imageURL,
            product.headlineObject?.toHeadlineUi(),
            product.productName.toProductNameUi(),
            product.price.toProductPriceUi(),
            product.colors,
        )
    },
)
