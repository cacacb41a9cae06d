package app.category.tree

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.category.CategoryNode

/**
 * Throws if the list is empty, so callers must pass at least one category.
 */
class CategorySelector(private val onClick: (List<CategoryNode>) -> Unit) {
    private val selected = mutableStateOf<CategoryNode?>(null)

    fun getSelected(): MutableState<CategoryNode?> {
        return selected
    }

    // With nothing selected, every category counts as selected.
    fun isSelected(category: CategoryNode): Boolean {
        return when (val current = selected.value) {
            null -> true
            category -> true
            else -> false
        }
    }

    // A first category with children becomes the selection; otherwise the categories are passed on.
    // A second call clears the selection.
    fun toggle(categories: List<CategoryNode>) {
        when (val current = selected.value) {
            null -> {
                val first = categories.first()
                if (first.hasChildren) {
                    selected.value = first
                    // Selecting a parent reports an empty list rather than the categories.
                    onClick(listOf())
                } else {
                    onClick(categories)
                }
            }
            else  -> {
                // Clearing ignores the argument and does not call onClick.
                selected.value = null
            }
        }
    }
}
