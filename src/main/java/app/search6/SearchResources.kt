/*
 * Keeps the search screen's resource ids as plain Int vals in two singletons. The annotations let
 * lint check that they go where string or drawable resources are expected.
 */
package app.search6

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** Texts of the search screen. */
object SearchStrings {
    @StringRes val scanner: Int = R.string.search_scanner
    @StringRes val storeFinder: Int = R.string.store_finder_title
    @StringRes val lastSearches: Int = R.string.search_last_searches
    @StringRes val deleteLastSearches: Int = R.string.search_delete_last_searches
    @StringRes val noSearches: Int = R.string.search_no_searches
    @StringRes val suggestedSearches: Int = R.string.search_suggested_searches
}

/** Icons of the search screen's buttons. */
object SearchIcons {
    @DrawableRes val scanner: Int = R.drawable.ic_scanner
    @DrawableRes val storeFinder: Int = R.drawable.ic_store_finder
}
