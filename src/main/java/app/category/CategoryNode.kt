package app.category

import com.landevia.data.category.tree.model.CategoryTreeDataModel

/**
 * One entry of the shop's category tree: its name, the link a leaf opens, and its sub-categories.
 */
data class CategoryNode(
    val displayName: String,
    val url: String? = null,
    val children: List<CategoryNode>? = null,
) {
    val hasChildren: Boolean
        get() = !children.isNullOrEmpty()
}

fun toCategoryNode(dataModel: CategoryTreeDataModel): CategoryNode = CategoryNode(
    displayName = dataModel.displayName,
    url = dataModel.url,
    children = dataModel.children?.map(::toCategoryNode),
)
