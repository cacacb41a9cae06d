package app.category.tree

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.category.CategoryNode

/**
 * Throws if the list is empty, so callers must pass at least one category.
 */
class CategoryTreeState(private val onClick: (List<CategoryNode>) -> Unit) {
    private val selected = mutableStateOf<CategoryNode?>(null)

    val expandedCategory: MutableState<CategoryNode?>
        get() = selected

    // With nothing selected, every category counts as selected.
    fun isVisible(category: CategoryNode): Boolean {
        return when (val current = selected.value) {
            null -> true
            category -> true
            else -> false
        }
    }

    // The clicked category (the last of the list, after its parents) becomes the selection when it
    // has children; otherwise the categories are passed on.
    // A second call clears the selection.
    fun onEntryClick(categories: List<CategoryNode>) {
        when (val current = selected.value) {
            null -> {
                val first = categories.last()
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
