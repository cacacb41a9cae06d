/*
 * Loads the category data model from the repository and maps each of its categories to a
 * CategoryNode, wrapping the outcome in a Result. Fetching and mapping run in separate guarded
 * steps. Any ordinary exception from either step is logged and becomes Result.Error, while
 * cancellation is rethrown so the calling coroutine stops.
 */
package app.category.usecase

import app.category.CategoryNode
import app.category.repository.CategoriesRepository
import app.category.toCategoryNode
import app.core.Result
import app.core.unwrapCause
import com.landevia.data.category.tree.model.CategoriesDataModel
import java.util.concurrent.CancellationException
import timber.log.Timber
import javax.inject.Inject

class GetCategoryTreeUseCase @Inject constructor(
    private val repository: CategoriesRepository,
) {
    suspend fun execute(): Result<List<CategoryNode>> {
        val categoriesResult: Result<CategoriesDataModel> =
            try {
                Result.Success(repository.fetchCategories())
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation propagates instead of being reported as
                // a failed load.
                throw e
            } catch (e: Exception) {
                Timber.e(e)
                Result.Error(e)
            }
        // Fetch failures reach the caller through unwrapCause, while failures thrown during
        // mapping are returned as they were caught.
        return when (categoriesResult) {
            is Result.Success ->
                try {
                    val categoryNodes =
                        categoriesResult.data.categories.map(::toCategoryNode)
                    Result.Success(categoryNodes)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.e(e)
                    Result.Error(e)
                }
            is Result.Error ->
                Result.Error(categoriesResult.exception.unwrapCause())
        }
    }
}
