/*
 * Models a category screen as one of three states: loading, loaded with genders and a category
 * tree, or failed with error data. Because the interface is sealed, a `when` over these states can
 * be exhaustive. The companion object holds a fixed category tree built from shared node
 * instances.
 */
package shop.category

import app.category.CategoryNode
import app.gender.GenderModel
import app.membership.model.ErrorData

sealed interface CategoryState {
    object LoadingState : CategoryState

    data class SuccessState(
        val genders: List<GenderModel>,
        val categories: List<CategoryNode>,
    ) : CategoryState

    data class ErrorState(val errorData: ErrorData) : CategoryState

    /**
     * Container for predefined category nodes.
     *
     * This object holds a collection of category nodes that represent product categories.
     */
    companion object PredefinedCategories {
        /**
         * Properties initialize from top to bottom, so leaf nodes must be declared before the
         * parent nodes that list them as children.
         */
        private val swimwear = CategoryNode(
            displayName = "Swimwear",
            url ="exampleapp://shop/pop?categoryId=4-20-3&imageViewSelection=model",
        )

        private val underwear = CategoryNode(
            displayName = "Underwear",
            url ="exampleapp://shop/pop?categoryId=4-20-3&imageViewSelection=model"
        )

        private val accessories = CategoryNode(
            displayName = "Accessories & Shoes",
            url ="exampleapp://shop/pop?categoryId=4-20-3&imageViewSelection=model",
            children = listOf(swimwear, underwear)
        )

        /**
         * Clothing nests accessories, which already holds swimwear and underwear, so the same node
         * objects appear at more than one depth and also at the top level of categories.
         */
        private val clothing = CategoryNode(
            displayName = "Clothing",
            url ="exampleapp://shop/pop?categoryId=4-20-3&imageViewSelection=model",
            children = listOf(swimwear, underwear, accessories)
        )

        private val sale = CategoryNode(
            displayName = "Sale",
            url ="exampleapp://shop/pop?categoryId=4-20-3&imageViewSelection=model"
        )

        private val largeSizes = CategoryNode(
            displayName = "Large sizes",
            url ="exampleapp://shop/pop?categoryId=4-20-3&imageViewSelection=model"
        )

        /**
         * Complete list of predefined category nodes.
         *
         * This list includes swimwear, underwear, accessories, clothing, sale and large sizes.
         */
        val categories = listOf(swimwear, underwear, accessories, clothing, sale, largeSizes)
    }
}
