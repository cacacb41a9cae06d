package app.search6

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

/**
 * The search screen's gender bar and store finder (J05). A class of its own: each test class runs in a
 * JVM of its own; run before the other search tests in one JVM, these left the search field
 * without recomposition of what was typed.
 */
@RunWith(AppTestRunner::class)
class SearchGenderAndStoresTest {

    private fun search() = AppStart.launch("landevia://shop/search").also { AppStart.settle(10) }

    @Test
    fun theChosenGenderFiltersTheResults() {
        val activity = search()
        AppStart.touch(AppStart.current(activity)!!.requireView()) { it.startsWith("Herren,") }
        AppStart.type(activity, "searchTextField", "linen", submit = true)
        val texts = AppStart.textsOnScreen(activity)

        assertTrue(texts.toString(), texts.contains("Linen shirt"))
        assertFalse(texts.contains("Linen dress"))
    }

    @Test
    fun theStoreFinderOpensTheStoresPage() {
        val activity = search()
        AppStart.click(activity) { it == "Store finder" }

        assertEquals("${TestBackend.url}/stores?otConsentString=", shadowOf((AppStart.current(activity) as WebViewFragment).webView).lastLoadedUrl)
    }
}
