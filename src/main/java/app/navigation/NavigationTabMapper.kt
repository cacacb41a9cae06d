/*
 * Maps a navigation URL's type to the main tab that should show it, using a fixed lookup table
 * built once per instance.
 */
package app.navigation

import app.navigation4.MainTab
import app.navigation4.NavigationUrl

class NavigationTabMapper {
    private val tabsByNavUrl = mapOf(
        NavigationUrl.NavigationType.HOME to MainTab.NEWS,
        NavigationUrl.NavigationType.SHOP to MainTab.SEARCH,
        NavigationUrl.NavigationType.WISHLIST to MainTab.WISHLIST,
        NavigationUrl.NavigationType.CART to MainTab.CART,
        NavigationUrl.NavigationType.ACCOUNT to MainTab.ACCOUNT
    )

    /**
     * Returns null for any type missing from the table; note that HOME opens NEWS and SHOP opens
     * SEARCH.
     */
    fun tabForNavUrl(navURL: NavigationUrl): MainTab? {
        return tabsByNavUrl[navURL.type]
    }
}
