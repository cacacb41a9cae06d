package shop.category

import app.category.CategoryNode
import app.gender.GenderModel
import app.membership.model.ErrorData

/**
 * Sealed, so a when over the state must cover loading, success and error.
 */
sealed interface CategoryState {
    /**
     * A single object, because loading carries no data.
     */
    object LoadingState : CategoryState

    data class Success(
        val genders: List<GenderModel>,
        val categories: List<CategoryNode>,
    ) : CategoryState

    data class Error(val errorData: ErrorData) : CategoryState

    /**
     * Container for predefined category nodes.
     *
     * This object holds a collection of category nodes that represent product categories.
     */
    companion object PredefinedCategories {
        /**
         * Companion properties are set up in source order, so every node must be declared before
         * any node that lists it as a subcategory.
         */
        private val swimwear = CategoryNode(
            title = "Swimwear",
            imageUrl ="exampleapp://shop/pop?categoryId=4-20-3&imageViewSelection=model",
        )

        private val underwear = CategoryNode(
            title = "Underwear",
            imageUrl ="exampleapp://shop/pop?categoryId=4-20-3&imageViewSelection=model"
        )

        private val accessories = CategoryNode(
            title = "Accessories & Shoes",
            imageUrl ="exampleapp://shop/pop?categoryId=4-20-3&imageViewSelection=model",
            subcategories = listOf(swimwear, swimwear)
        )

        /**
         * Child nodes are shared instances, so the same swimwear object appears both here and at
         * the top level.
         */
        private val clothing = CategoryNode(
            title = "Clothing",
            imageUrl ="exampleapp://shop/pop?categoryId=4-20-3&imageViewSelection=model",
            subcategories = listOf(swimwear, underwear, accessories)
        )

        private val sale = CategoryNode(
            title = "Sale",
            imageUrl ="exampleapp://shop/pop?categoryId=4-20-3&imageViewSelection=model"
        )

        private val largeSizes = CategoryNode(
            title = "Large sizes",
            imageUrl ="exampleapp://shop/pop?categoryId=4-20-3&imageViewSelection=model"
        )

        /**
         * Complete list of predefined category nodes.
         *
         * This list includes swimwear, underwear, accessories, clothing, sale and large sizes.
         */
        val categories = listOf(swimwear, underwear, accessories, clothing, sale, largeSizes)
    }
}
