/*
 * Routes a navigation link to the handler registered for its type. When a toolbar title was given,
 * it adds that title to the arguments of the fragment the handler produced. Handlers are created
 * once per router and share the preferences and route resolver passed in.
 */
package navigation

import android.content.SharedPreferences
import app.navigation4.NavigationUrl
import app.navigation4.NavigationUrl.NavigationType
import app.navigation4.RouteResolver
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagProvider
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import deeplink2.DeeplinkNavigationRule
import session.SessionHolder

/**
 * Manages all instances of link handlers and calls the appropriate handler based on navigation link
 * type
 */
class NavRouter(
        private val toolbarTitle: String?,
        private val originClassName: String?,
        configurationManager: ConfigurationManager,
        sharedPreferences: SharedPreferences,
        fragmentProvider: RouteResolver,
        featureFlagProvider: FeatureFlagProvider,
        urlProvider: UrlProvider,
        session: SessionHolder
) {

    /**
     * Only these five types have handlers, so any other type finds no entry and routing returns
     * null.
     */
    private val handlers: Map<NavigationType, NavHandler> = mapOf(
            NavigationType.HOME to HomeHandler(sharedPreferences, fragmentProvider),
            NavigationType.SHOP to
                    ShopHandler(
                            configurationManager,
                            sharedPreferences,
                            fragmentProvider,
                            featureFlagProvider,
                            urlProvider
                    ),
            NavigationType.WISHLIST to WishlistHandler(sharedPreferences, fragmentProvider),
            NavigationType.CART to CartHandler(sharedPreferences, fragmentProvider),
            NavigationType.ACCOUNT to AccountHandler(sharedPreferences, fragmentProvider, session)
    )

    fun route(navURL: NavigationUrl): DeeplinkNavigationRule? {
        // Links that are not tab links are rejected before any handler runs.
        if (!navURL.isTabLink) return null
        val handler = handlers[navURL.type]
        val naviElement = handler?.handle(navURL)
        // The title is put into the bundle the handler already set, so this must run after handle.
        // If the fragment or its arguments are null, the title is skipped without notice.
        if (toolbarTitle != null && naviElement != null) {
            naviElement.fragment?.arguments?.putString("com.priritra.landevia.BaseMvpFragment.TOOLBAR_TITLE", toolbarTitle)
        }
        return naviElement
    }
}
