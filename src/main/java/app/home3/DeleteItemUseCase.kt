/*
 * Passes an id to the home repository's markWidgetShown and returns whatever that call returns.
 */
package app.home3

import android.content.Context
import app.home.repository.HomeRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class DeleteItemUseCase @Inject constructor(@ApplicationContext private val context: Context, private val repository: HomeRepository) {
    operator fun invoke(id: String) = repository.markWidgetShown(id)
}
