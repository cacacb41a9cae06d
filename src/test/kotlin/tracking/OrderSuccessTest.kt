package tracking

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import app.navigation4.MainTab
import app.checkout2.CheckoutFragment
import com.priritra.landevia.view.main.MainActivity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import androidx.work.WorkManager
import com.landevia.feature.checkout.worker.TrackOrderSuccessWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.AppTestRunner
import testing.TestBackend

/**
 * An order placed in the checkout web view: the order-success worker reports it to the server, and the
 * cart tab's count, which followed the basket, is cleared.
 */
@RunWith(AppTestRunner::class)
class OrderSuccessTest {

    /** What the web shop's links do when tapped (Robolectric's web view loads no page); gives the redirect. */
    private fun follow(path: String): String? = (URL(TestBackend.url + path).openConnection() as HttpURLConnection)
        .apply { instanceFollowRedirects = false }.run { responseCode; getHeaderField("Location") }

    /** The texts of the cart tab: its title and, while the basket holds something, its count. */
    private fun cartTab(main: MainActivity): List<String> {
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        return AppStart.tagged(main, MainTab.CART.tabId).flatMap(::texts)
    }

    @Test
    fun aPlacedOrderIsReportedToTheServerAndEmptiesTheCartTab() {
        val addToCart = "/de/de/addToCart?usim=W001"
        follow(addToCart)
        val main = AppStart.launch() as MainActivity
        val checkout = CheckoutFragment().apply {
            arguments = bundleOf("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL" to "${TestBackend.url}/checkout")
        }
        main.navigationManager.showFragment(checkout, MainTab.NEWS.group)
        AppStart.settle(10)
        val webView = checkout.webView!!
        follow(addToCart)
        shadowOf(webView).webViewClient.onLoadResource(webView, TestBackend.url + addToCart)
        assertTrue(cartTab(main).toString(), AppStart.settleUntil { "2" in cartTab(main) })
        val backendLog = File("target/backend.log")
        val before = backendLog.length().toInt()

        val confirmation = TestBackend.url + follow("/checkout/place")
        // The web view asks before it follows the redirect, then starts the page: one order.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, confirmation)
        shadowOf(webView).webViewClient.onPageStarted(webView, confirmation, null)
        assertEquals(1, WorkManager.getInstance(main).getWorkInfosByTag(TrackOrderSuccessWorkManager::class.java.name).get().size)

        val reported = "GET /api/mobile/v3/countries/de/languages/de/order/success -> 200"
        AppStart.settleUntil { backendLog.readText().substring(before).contains(reported) }
        assertTrue(backendLog.readText().substring(before).contains(reported))
        assertTrue(cartTab(main).toString(), AppStart.settleUntil { cartTab(main).none { it.all(Char::isDigit) } })
    }
}
