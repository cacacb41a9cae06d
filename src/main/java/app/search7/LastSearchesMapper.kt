package app.search7

import com.landevia.data.search.model.LastSearchesDataModel

class LastSearchesMapper {
    /**
     * Wraps data.lastSearches as is; no filtering, sorting or deduplication happens here.
     */
    fun mapLastSearches(data: LastSearchesDataModel): AccountResetPasswordFragment {
        return AccountResetPasswordFragment(data.lastSearches)
    }

}
