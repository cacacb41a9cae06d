/*
 * Checks the shop's pages in the app's web-view fragments. tab launches the app and taps a tab;
 * webView and loaded read the current BaseWebViewMvpFragment's WebView and the URL that
 * Robolectric recorded for it; waitForPage polls until that URL matches. The shadow WebView runs
 * no page, so tests change the backend's state with URL(...).readText(), for example to add to the
 * basket or place an order. They then call the WebViewClient callbacks themselves, as a page load
 * would.
 */
package app.web

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.webkit.WebView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.checkout2.CheckoutFragment
import com.priritra.landevia.view.main.MainActivity
import app.cart.webview.CartWebViewFragment
import app.navigation4.MainTab
import app.presenter.BaseWebViewMvpFragment
import app.resetpassword.AccountSignInFragment
import app.screens.AccountWebViewFragment
import app.wishlist.WishlistFragment
import com.priritra.landevia.R
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppStart
import testing.AppTestRunner
import testing.TestBackend

/** The shop's pages in the app's web views, reached through the tabs and links. */
@RunWith(AppTestRunner::class)
class WebPagesTest {

    /**
     * This is the shop root for country and language "de", the prefix of every expected page URL.
     */
    private val shop = "${TestBackend.url}/de/de"

    /**
     * The tap follows the launch, and settle gives the tab's fragment time to attach before the
     * caller inspects it.
     */
    private fun tab(tab: MainTab): Activity = AppStart.launch().also {
        AppStart.tap(it, tab.tabId)
        AppStart.settle(20)
    }

    /**
     * The cast throws while a fragment without a web view is current, and the !! throws while the
     * view is not yet created. waitForPage wraps its check in runCatching for this reason.
     */
    private fun webView(activity: Activity): WebView = (AppStart.current(activity) as BaseWebViewMvpFragment<*, *>).webView!!

    private fun loaded(activity: Activity) = shadowOf(webView(activity)).lastLoadedUrl

    /** Lets the app settle until its web view has loaded [url]. */
    private fun waitForPage(activity: Activity, url: String) = AppStart.settleUntil { runCatching { loaded(activity) }.getOrNull() == url }

    /** The page in the web view loads a shop link (a product page's basket button does), as WebView reports it. */
    private fun pageLoads(activity: Activity, url: String) {
        // Requesting the URL first changes the backend's state, as the page's own request would.
        // Then the app's WebViewClient is told that the resource loaded, which the app reacts to.
        URL(url).readText()
        shadowOf(webView(activity)).webViewClient.onLoadResource(webView(activity), url)
        AppStart.settle(30)
    }

    @Test
    fun theBasketTabShowsTheBasketPage() {
        val activity = tab(MainTab.CART)
        waitForPage(activity, "$shop/cart?otConsentString=")

        assertTrue(AppStart.current(activity) is CartWebViewFragment)
        assertEquals("$shop/cart?otConsentString=", loaded(activity))
    }

    @Test
    fun checkoutOpensAboveTheMinimumOrderValueAndAsksToSignIn() {
        val activity = tab(MainTab.CART)
        // The checkout button starts disabled while the basket is empty.
        val checkout = activity.findViewById<Button>(R.id.checkoutButton)
        assertFalse(checkout.isEnabled)

        // This adds one item to the basket on the backend and reports the add to the app.
        pageLoads(activity, "$shop/addToCart?usim=W001")
        // The session data synced from the backend: the basket is above the minimum order value.
        AppStart.settleUntil { checkout.isEnabled }
        assertTrue(checkout.isEnabled)
        checkout.performClick()
        AppStart.settle(10)
        AppStart.settleUntil { AppStart.current(activity) is AccountSignInFragment }
        assertTrue(AppStart.current(activity) is AccountSignInFragment)
        // This removes the item that pageLoads added from the backend's basket.
        URL("$shop/removeCartItem?usim=W001").readText()
    }

    @Test
    fun theWishlistTabShowsTheWishlist() {
        val activity = tab(MainTab.WISHLIST)
        waitForPage(activity, "$shop/wishlist?otConsentString=")
        assertTrue(AppStart.current(activity) is WishlistFragment)
        assertEquals("$shop/wishlist?otConsentString=", loaded(activity))
    }

    @Test
    fun theProductPageLoadsAndSharesItsAddress() {
        // A deep link whose url parameter names the product page.
        val activity = AppStart.launch("landevia://shop/pdp?url=$shop/p/W001")
        AppStart.settle(20)
        waitForPage(activity, "$shop/p/W001?otConsentString=")
        assertEquals("$shop/p/W001?otConsentString=", loaded(activity))

        // Clicking the share menu item through the shadow activity records a chooser intent
        // instead of showing one.
        shadowOf(activity).clickMenuItem(R.id.menu_product_detail_share)
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser carries the send intent in EXTRA_INTENT. The shared text is the page address
        // without the otConsentString parameter that the web view loaded.
        assertEquals("$shop/p/W001", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theConfirmationPageEndsCheckoutAndBackLeavesForTheShop() {
        // The basket is filled on the backend before launch, so that signing in leads on to the
        // checkout.
        URL("$shop/addToCart?usim=W001").readText()
        val activity = AppStart.launch("landevia://basket/login") as MainActivity
        AppStart.settle(10)
        AppStart.settleUntil { AppStart.current(activity) is AccountSignInFragment }
        // Signing in goes through the fragment's own views, which are filled and then submitted by
        // clicking the login button.
        activity.findViewById<EditText>(R.id.account_sign_in_email_edit_text).setText("anna.berger@example.com")
        activity.findViewById<EditText>(R.id.account_sign_in_password_edit_text).setText("Sommer#2024")
        activity.findViewById<Button>(R.id.account_sign_in_login_button).performClick()
        AppStart.settle(30)
        AppStart.settleUntil { AppStart.current(activity) is CheckoutFragment }
        assertTrue(AppStart.current(activity) is CheckoutFragment)
        val shopButton = activity.findViewById<Button>(R.id.show_shop_button)
        // The shop button stays hidden until an order is complete.
        assertNotEquals(View.VISIBLE, shopButton.visibility)
        // Back before the order asks whether to leave the checkout; no keeps it.
        activity.onBackPressed()
        // The back press opens a dialog. ShadowDialog.getLatestDialog returns it, and its negative
        // button is the "no" that keeps the checkout.
        AppStart.settle(5)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppStart.settle(5)
        // After "no", the checkout must still be the current screen.
        assertTrue(AppStart.current(activity) is CheckoutFragment)

        // This places the order on the backend before the app sees the confirmation page.
        URL("${TestBackend.url}/checkout/place").readText()
        // Reports the confirmation URL as a page that has started loading, as the web view would
        // on navigation; the app reacts to that URL.
        shadowOf(webView(activity)).webViewClient.onPageStarted(webView(activity), "${TestBackend.url}/checkout/confirmation?order=1", null)
        AppStart.settle(20)
        // The session data synced after the order.
        AppStart.settleUntil { shopButton.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, shopButton.visibility)

        // After the order, back leaves the checkout without a dialog. currentSection is compared
        // with the NEWS tab's ordinal.
        activity.onBackPressed()
        AppStart.settle(20)
        AppStart.settleUntil { activity.navigationManager.controller.currentSection == MainTab.NEWS.ordinal }
        assertEquals(MainTab.NEWS.ordinal, activity.navigationManager.controller.currentSection)
    }

    @Test
    fun theMembershipCardPageShinesFullyAndHandsTheReturnCentreOn() {
        val activity = tab(MainTab.ACCOUNT)
        // shows reports whether the text is on screen; a guest's account tab shows "Register".
        assertTrue(AppStart.shows(activity, "Register"))
        val form = AppStart.current(activity)!!.requireView()
        // The form's two text fields are filled directly, and the secondary button submits them.
        form.findViewById<TextView>(R.id.nameInput).text = "anna.berger@example.com"
        form.findViewById<TextView>(R.id.emailInput).text = "Sommer#2024"
        form.findViewById<View>(R.id.buttonSecondary).performClick()
        assertTrue(AppStart.shows(activity, "Membership card in the shop"))
        // The text view is found first. The loop climbs through its parents to the first view with
        // a click listener, which is the row to click.
        var row: View = AppStart.current(activity)!!.requireView().rowShowing("Membership card in the shop")
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        AppStart.settle(20)
        AppStart.settleUntil { AppStart.current(activity) is AccountWebViewFragment }

        assertTrue(AppStart.current(activity) is AccountWebViewFragment)
        // The message argument is the loaded URL. startsWith allows for anything that follows the
        // card path.
        assertTrue(loaded(activity), loaded(activity).startsWith("$shop/account/card"))
        // A screenBrightness of 1f is full window brightness, set while the card page is shown.
        assertEquals(1f, activity.window.attributes.screenBrightness)

        // A return-centre link of the page goes to the app's navigation, which looks the page up; the card's web view does not load it.
        val returns = "$shop/shop/account/returncenter?order=1"
        // This offset marks where the requests caused by the return-centre link begin in the
        // backend log.
        val backendLog = File("target/backend.log").readText().length
        // Returning true means the app takes the link and the card's web view does not load it.
        assertTrue(shadowOf(webView(activity)).webViewClient.shouldOverrideUrlLoading(webView(activity), returns))
        // The space after the query in the searched text means that the logged request has exactly
        // "order=1" as its query.
        assertTrue(AppStart.settleUntil { File("target/backend.log").readText().substring(backendLog).contains("GET /de/de/shop/account/returncenter?order=1 ") })
        // The page names no app link, so the navigation shows it in a web view of its own.
        assertTrue(AppStart.settleUntil { AppStart.current(activity) is webview.WebViewFragment })
        // The URL already has a query, so the consent parameter is added with "&".
        waitForPage(activity, "$returns&otConsentString=")
        assertEquals("$returns&otConsentString=", loaded(activity))
    }

    /**
     * findViewsWithText collects every view under this one that shows the text. first() throws if
     * there are none.
     */
    private fun View.rowShowing(text: String): View = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()

    @Test
    fun aLinkIntoTheCheckoutOpensTheCheckout() {
        // As a payment page outside the app hands the user back.
        val activity = AppStart.launch("${TestBackend.url}/checkout?step=payment")
        // Settling happens before the poll so that the deep link's navigation can start.
        AppStart.settle(30)
        AppStart.settleUntil { AppStart.current(activity) is CheckoutFragment }

        // The message is the current fragment's toString, which shows which screen opened instead.
        assertTrue(AppStart.current(activity).toString(), AppStart.current(activity) is CheckoutFragment)
        // substringBefore removes the added consent parameter. If loaded returns null, the
        // comparison fails the test.
        assertEquals("${TestBackend.url}/checkout?step=payment", loaded(activity)?.substringBefore("&otConsentString"))
    }

    @Test
    fun aCheckoutLinkToAnotherSiteOpensTheShopsCheckout() {
        // The url parameter points to a site other than the test backend.
        val activity = AppStart.launch("landevia://basket/checkout?url=https://example.org/pay")
        // Both conditions are needed: the checkout fragment can be current before its web view has
        // loaded anything.
        AppStart.settleUntil { AppStart.current(activity) is CheckoutFragment && loaded(activity) != null }

        // The other site's address is replaced by the test backend's own checkout path.
        assertEquals("${TestBackend.url}/checkout", loaded(activity)?.substringBefore("?otConsentString"))
    }
}
