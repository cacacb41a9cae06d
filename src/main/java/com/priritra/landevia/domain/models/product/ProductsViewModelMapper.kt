/*
 * Converts a data-layer search result into the domain listing model. mapFromData sends each
 * product through convertProduct and replaces a null pagination or navigation with defaults, so
 * the domain model never holds null there.
 */
package com.priritra.landevia.domain.models.product

import com.priritra.landevia.data.models.search.DataProduct
import com.priritra.landevia.data.models.search.DataProductTitleStyle
import com.priritra.landevia.data.models.search.DataProductsModel
import com.priritra.landevia.data.models.search.LocalNavigation
import com.priritra.landevia.data.models.search.Pagination
import java.util.Locale

class ProductsViewModelMapper : Mapper<DataProductsModel, ProductsViewModel> {

    private fun convertProduct(product: DataProduct): Product {
        // itemGroups must not be empty, since first() throws NoSuchElementException on an empty
        // list; this group supplies the url, image, price and label.
        val itemGroup = product.itemGroups.first()
        val price = ProductPrice(
            itemGroup.price.price,
            itemGroup.price.oldPrice,
            itemGroup.price.discountPercentage
        )
        // Colors cover every item group, so three groups give three colors; the label is
        // uppercased with the default locale.
        return Product(
            id = product.productId,
            name = product.name,
            url = itemGroup.url,
            imageUrl = itemGroup.itemImageUrl,
            price = price,
            colors = product.itemGroups.map { productItem ->
                ProductColor(imageUrl = productItem.colorImageUrl ?: "")
            },
            flag = itemGroup.flags.firstOrNull()?.let {
                // Whether the first group has any flag decides only if a flag exists; the style
                // comes from the product-level title style, and any unmatched style falls back to
                // DEFAULT.
                ProductFlag(
                    when (product.getProductTitleStyle) {
                        DataProductTitleStyle.BEST_DEAL -> ProductTitleStyle.BEST_DEAL
                        DataProductTitleStyle.NEW -> ProductTitleStyle.NEW
                        DataProductTitleStyle.SALE -> ProductTitleStyle.SALE
                        else -> ProductTitleStyle.DEFAULT
                    }
                )
            },
            label = itemGroup.label?.uppercase(Locale.getDefault()),
            extraText = product.extraText
        )
    }

    override fun mapFromData(data: DataProductsModel): ProductsViewModel {
        // Null pagination becomes all-zero paging, and null navigation gets null names with every
        // delivery and badge flag false.
        return ProductsViewModel(
            products = data.products.map { product -> convertProduct(product) }.toList(),
            pagination = data.pagination ?: Pagination(
                currentPage = 0,
                itemsPerPage = 0,
                totalItemsCount = 0,
                totalPages = 0
            ),
            filters = data.filters,
            sortOptions = data.sortOrders,
            localNavigation = data.localNavigation ?: LocalNavigation(
                level1Name = null,
                level2Name = null,
                isStandardDelivery = false,
                isNamshiDelivery = false,
                isFlexDelivery = false,
                isRedBadge = false
            )
        )
    }

    override fun mapToData(data: ProductsViewModel): DataProductsModel {
        TODO("not implemented")
    }
}
