/*
 * Returns the home repository's shouldShowWidget result for the given id, with no further logic.
 */
package app.home3

import android.content.Context
import app.home.repository.HomeRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class IsItemSavedUseCase @Inject constructor(@ApplicationContext private val context: Context, private val repository: HomeRepository) {
    operator fun invoke(id: String) : Boolean = repository.shouldShowWidget(id)
}
