/*
 * Each test opens the search through the shop tab's search link, types into the field tagged
 * searchTextField, and checks what the search screen and its results show, which fragment opens
 * and with which arguments. Suggestions, results and the stores page come from the TestBackend.
 * The last-search check launches a second time to see that a chosen suggestion was kept.
 */
package app.search6

import android.app.Activity
import app.web.ProductDetailFragment
import feature.search.SearchResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.AppTestRunner
import testing.TestBackend
import webview.WebViewFragment

/** The search and its results, opened from the shop tab's search link. */
@RunWith(AppTestRunner::class)
class SearchTest {

    /**
     * Settles a fixed ten steps after launch so the search screen is up before anything is typed.
     */
    private fun search(): Activity = AppStart.launch("landevia://shop/search").also { AppStart.settle(10) }

    /**
     * Casts the top fragment, so calling this while a different screen is on top fails the test.
     */
    private fun productShown(activity: Activity) =
        (AppStart.current(activity) as ProductDetailFragment).arguments!!.getString(ProductDetailFragment.PRODUCT_URL)

    @Test
    fun aSuggestionOpensItsResultsAndStaysALastSearch() {
        val activity = search()
        AppStart.type(activity, "searchTextField", "wrap")
        // Typing without submitting shows suggestions; the on-screen texts serve as the failure
        // message.
        assertTrue(AppStart.textsOnScreen(activity).toString(), AppStart.settleUntil { AppStart.textsOnScreen(activity).containsAll(listOf("Suggestions", "Wrap dress")) })

        AppStart.click(activity, 30) { it == "Wrap dress" }
        // The results from the backend (the search was kept as a last search before they were asked for).
        AppStart.settleUntil { AppStart.current(activity) is SearchResultFragment && AppStart.textsOnScreen(activity).any { it.endsWith("€") } }
        // The query reaches the results fragment as its args_search_query argument.
        assertEquals("Wrap dress", (AppStart.current(activity) as SearchResultFragment).arguments!!.getString("args_search_query"))

        val again = search()
        AppStart.settleUntil { AppStart.textsOnScreen(again).contains("Last searches") }
        val texts = AppStart.textsOnScreen(again)
        // The text two places after the "Last searches" header must be the suggestion chosen in
        // the first launch.
        assertEquals("Wrap dress", texts[texts.indexOf("Last searches") + 2])
    }

    @Test
    fun resultsMatchTheQueryAndOpenTheProduct() {
        val activity = search()
        AppStart.type(activity, "searchTextField", "okra linen", submit = true)
        // The price is shown with a decimal comma and a trailing euro sign.
        assertTrue(AppStart.textsOnScreen(activity).toString(), AppStart.settleUntil { AppStart.textsOnScreen(activity).containsAll(listOf("Okra", "Linen dress", "91,99 €")) })

        AppStart.click(activity, 30) { it == "Linen dress" }
        AppStart.settleUntil { AppStart.current(activity) is ProductDetailFragment }
        // The result opens the backend's product page for it.
        assertEquals("${TestBackend.url}/de/de/p/W007", productShown(activity))
    }

    @Test
    fun aQueryWithoutMatchesShowsTheEmptyView() {
        val activity = search()
        AppStart.type(activity, "searchTextField", "xyzzy", submit = true)

        // A query with no matches must show the empty view with the query in its text.
        assertTrue(AppStart.textsOnScreen(activity).toString(), AppStart.shows(activity, "No results for xyzzy"))
    }

    @Test
    fun theChosenGenderFiltersTheResults() {
        val activity = search()
        // The gender is picked on the search screen before typing, matched by its label's prefix.
        AppStart.touch(AppStart.current(activity)!!.requireView()) { it.startsWith("Herren,") }
        AppStart.type(activity, "searchTextField", "linen", submit = true)
        AppStart.settleUntil { AppStart.textsOnScreen(activity).contains("Linen shirt") }
        val texts = AppStart.textsOnScreen(activity)

        assertTrue(texts.toString(), texts.contains("Linen shirt"))
        // With that gender chosen, a result that matches only the other gender's products is left
        // out.
        assertFalse(texts.contains("Linen dress"))
    }

    @Test
    fun theStoreFinderOpensTheStoresPage() {
        val activity = search()
        AppStart.click(activity) { it == "Store finder" }
        AppStart.settleUntil { AppStart.current(activity) is WebViewFragment }

        // The stores page loads with an empty otConsentString parameter, read from the web view's
        // shadow.
        assertEquals("${TestBackend.url}/stores?otConsentString=", shadowOf((AppStart.current(activity) as WebViewFragment).webView).lastLoadedUrl)
    }
}
