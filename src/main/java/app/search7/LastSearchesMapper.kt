/*
 * Wraps the data layer's last-searches list in a LastSearchesState for the search UI.
 */
package app.search7

import com.landevia.data.search.model.LastSearchesDataModel
import javax.inject.Inject

class LastSearchesMapper @Inject constructor() {
    fun mapLastSearches(data: LastSearchesDataModel): LastSearchesState {
        return LastSearchesState(data.lastSearches)
    }

}
