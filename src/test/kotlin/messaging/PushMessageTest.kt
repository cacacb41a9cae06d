/*
 * Checks that links from the messaging library land on the product page. A push message goes
 * straight into PushMessagingService, and the extras of the posted notification's content intent
 * are replayed into a fresh launch. An in-app event goes through the handler the app set on
 * Emarsys. Both tests then read the product URL argument of the main shell's current fragment, so
 * each link's url parameter must reach the product detail screen unchanged.
 */
package messaging

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import app.navigation4.MainTab
import com.emarsys.Emarsys
import com.google.firebase.messaging.RemoteMessage
import com.landevia.core.push.notifications.service.PushMessagingService
import com.priritra.landevia.view.main.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.AppTestRunner
import testing.TestBackend

/** A push message of the messaging service: its notification, tapped, opens the message's link; so does an in-app message's button. */
@RunWith(AppTestRunner::class)
class PushMessageTest {

    @Test
    fun aTappedNotificationOpensItsLink() {
        val productPage = "${TestBackend.url}/de/de/p/W001"
        // ems_msg marks the data as the library's message; the default action in the ems JSON
        // carries an app link whose url parameter is the page asserted below.
        val message = RemoteMessage.Builder("landevia@fcm").setData(mapOf(
            "ems_msg" to "true", "title" to "Neu eingetroffen", "body" to "Das Sommerkleid ist da",
            "ems" to """{"multichannelId":"m1","default_action":{"name":"open","payload":{"url":"landevia://shop/pdp?url=$productPage"}}}""",
        )).build()
        Robolectric.setupService(PushMessagingService::class.java).onMessageReceived(message)

        val notifications = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(NotificationManager::class.java)
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(notifications).allNotifications.single()
        assertEquals("Neu eingetroffen", shadowOf(notification).contentTitle)
        // Launching with the content intent's saved extras plays the tap: AppStart.launch adds
        // them to the launcher intent.
        val activity = AppStart.launch(extras = shadowOf(notification.contentIntent).savedIntent.extras) as MainActivity

        val controller = activity.navigationManager.controller
        // The product page must open in the search tab's section.
        assertEquals(MainTab.SEARCH.ordinal, controller.currentSection)
        assertEquals(productPage, controller.currentFragment?.arguments?.getString("com.priritra.landevia.ProductDetail.PRODUCT_URL"))
    }

    @Test
    fun anInAppMessageOpensItsLinkThroughTheAppsHandler() {
        val activity = AppStart.launch() as MainActivity
        val productPage = "${TestBackend.url}/de/de/p/W002"
        // The handler must have been set during the app's start, or the !! throws.
        Emarsys.inApp.eventHandler!!.handleEvent(activity, "DeepLink", JSONObject().put("url", "landevia://shop/pdp?url=$productPage"))

        val controller = activity.navigationManager.controller
        // The result is polled rather than checked once, since the navigation may only arrive
        // after later frames.
        assertTrue(AppStart.settleUntil { controller.currentFragment?.arguments?.getString("com.priritra.landevia.ProductDetail.PRODUCT_URL") == productPage })
    }
}
