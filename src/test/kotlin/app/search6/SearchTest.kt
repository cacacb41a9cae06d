package app.search6

import android.app.Activity
import app.web.ProductDetailFragment
import feature.search.SearchResultFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppStart
import testing.AppTestRunner
import testing.Screen
import testing.TestBackend

/** The search (J05) and its results (J06), opened from the shop tab's search link. */
@RunWith(AppTestRunner::class)
class SearchTest {

    private fun search(): Activity = AppStart.launch("landevia://shop/search").also { AppStart.settle(10) }

    private fun productShown(activity: Activity) =
        (Screen.current(activity) as ProductDetailFragment).arguments!!.getString(ProductDetailFragment.PRODUCT_URL)

    @Test
    fun aSuggestionOpensItsResultsAndStaysALastSearch() {
        val activity = search()
        Screen.type(activity, "searchTextField", "wrap")
        assertTrue(AppStart.textsOnScreen(activity).toString(), AppStart.textsOnScreen(activity).containsAll(listOf("Suggestions", "Wrap dress")))

        Screen.tapText(activity, 30) { it == "Wrap dress" }
        assertEquals("Wrap dress", (Screen.current(activity) as SearchResultFragment).arguments!!.getString("args_search_query"))

        val texts = AppStart.textsOnScreen(search())
        assertEquals("Wrap dress", texts[texts.indexOf("Last searches") + 2])
    }

    @Test
    fun resultsMatchTheQueryAndOpenTheProduct() {
        val activity = search()
        Screen.type(activity, "searchTextField", "okra linen", submit = true)
        val texts = AppStart.textsOnScreen(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Okra", "Linen dress", "91,99 €")))

        Screen.tapText(activity, 30) { it == "Linen dress" }
        assertEquals("${TestBackend.url}/de/de/p/W007", productShown(activity))
    }

    @Test
    fun aQueryWithoutMatchesShowsTheEmptyView() {
        val activity = search()
        Screen.type(activity, "searchTextField", "xyzzy", submit = true)

        assertTrue(AppStart.textsOnScreen(activity).toString(), AppStart.textsOnScreen(activity).contains("No results for xyzzy"))
    }
}
