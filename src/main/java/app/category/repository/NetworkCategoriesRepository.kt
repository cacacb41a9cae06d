/*
 * Supplies categories by forwarding each fetch to the network data source, without caching or
 * transforming the result.
 */
package app.category.repository

import app.category.datasource.NetworkDataSource
import com.landevia.data.category.tree.model.CategoriesDataModel

class NetworkCategoriesRepository(private val networkDataSource: NetworkDataSource) : CategoriesRepository {

    override suspend fun fetchCategories(): CategoriesDataModel = networkDataSource.fetchCategories()
}
