package app.search6

import android.app.Activity
import android.content.Intent
import app.web.ProductDetailFragment
import com.google.zxing.client.android.Intents
import com.priritra.landevia.view.usecases.scan.ScanActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.AppTestRunner
import testing.TestBackend

/**
 * The search's scanner: the scan activity (its camera view and viewfinder) reads a code, and the
 * search routes it as a link. In a JVM of its own: the scan activity's camera leaves state behind.
 */
@RunWith(AppTestRunner::class)
class ScanTest {

    @Test
    fun aScannedShopPageOpensItsProduct() {
        val activity = AppStart.launch("landevia://shop/search").also { AppStart.settle(10) }
        AppStart.click(activity) { it == "Scan code" }
        val scan = shadowOf(activity).nextStartedActivityForResult.intent
        Robolectric.buildActivity(ScanActivity::class.java, scan).setup().pause().stop().destroy()

        val page = "${TestBackend.url}/de/de/p/W007"
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, page))
        AppStart.settleUntil { AppStart.current(activity) is ProductDetailFragment }
        assertEquals(page, (AppStart.current(activity) as ProductDetailFragment).arguments!!.getString(ProductDetailFragment.PRODUCT_URL))
    }
}
