/*
 * Declares one suspending call that returns the category tree data model.
 */
package app.category.repository

import com.landevia.data.category.tree.model.CategoriesDataModel

interface CategoriesRepository {

    suspend fun fetchCategories(): CategoriesDataModel
}
