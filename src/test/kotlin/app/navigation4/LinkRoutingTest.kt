/*
 * Starts the app with a link and checks where navigation lands. An app link and a shop page's web
 * URL both end in the product detail screen in the search tab. A relative web link resolves
 * against the given origin, and a foreign URL leaves the app as a view intent. productUrlShown
 * waits for the product screen, checks its section and reads the URL from its arguments.
 */
package app.navigation4

import android.content.Intent
import app.web.ProductDetailFragment
import com.priritra.landevia.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppStart
import testing.AppTestRunner
import testing.TestBackend
import webview.WebViewFragment

/** A link the app is started with: its own links open their screen, others are looked up or leave. */
@RunWith(AppTestRunner::class)
class LinkRoutingTest {

    /**
     * A product page on the test backend, so the link lookup is answered there.
     */
    private val productPage = "${TestBackend.url}/de/de/p/W001"

    private fun productUrlShown(activity: MainActivity): String? {
        // A shop page's link is looked up at the backend first.
        AppStart.settleUntil { AppStart.current(activity) is ProductDetailFragment }
        val controller = activity.navigationManager.controller
        // The product screen must open in the search section, whichever section was current at
        // launch.
        assertEquals(MainTab.SEARCH.ordinal, controller.currentSection)
        return controller.currentFragment?.arguments?.getString("com.priritra.landevia.ProductDetail.PRODUCT_URL")
    }

    @Test
    fun appLinkOpensItsScreenInItsTab() {
        // The product page is passed unencoded as the url parameter of the app link.
        val activity = AppStart.launch("landevia://shop/pdp?url=$productPage") as MainActivity

        assertEquals(productPage, productUrlShown(activity))
    }

    @Test
    fun shopPageOpensTheAppLinkItNames() {
        val activity = AppStart.launch(productPage) as MainActivity

        assertEquals(productPage, productUrlShown(activity))
    }

    @Test
    fun aRelativeWebLinkOpensOnTheHostItCameFrom() {
        val activity = AppStart.launch() as MainActivity
        // originUrl gives the host that the path /de/de/help is resolved against.
        activity.navigationManager.dispatchLink("landevia://shop/web?url=/de/de/help", originUrl = TestBackend.url)

        AppStart.settleUntil { AppStart.current(activity) is WebViewFragment }
        assertEquals("${TestBackend.url}/de/de/help", AppStart.current(activity)!!.arguments!!.getString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL"))
    }

    @Test
    fun externalLinkLeavesTheApp() {
        AppStart.launch("https://example.org/help")

        // single() fails if there is no view intent, or more than one.
        val opened = AppStart.leftTheApp.single { it.action == Intent.ACTION_VIEW }
        assertEquals("https://example.org/help", opened.dataString)
    }
}
