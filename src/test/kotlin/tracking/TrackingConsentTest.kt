package tracking

import android.Manifest
import android.app.Activity
import android.util.Log
import app.navigation4.MainTab
import com.priritra.landevia.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testing.AppStart
import testing.AppTestRunner

/**
 * Tracking from the first start: the consent given in the onboarding decides whether the trackers'
 * events of browsing are recorded by the analytics (Firebase Analytics, which logs what it does).
 */
@RunWith(AppTestRunner::class)
class TrackingConsentTest {

    /** Onboards with the cookie consent sheet's [answer], then switches to the shop tab and back home. */
    private fun browseAfterAnswering(answer: String): List<String> {
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        val onboarding = AppStart.launch(firstRun = true)
        AppStart.tap(onboarding, "startButton")
        AppStart.tap(onboarding, "nextButton")
        if (answer == "allowCookieSelection") AppStart.tap(onboarding, "openCookieSettings")
        AppStart.tap(onboarding, answer)
        shadowOf(onboarding.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppStart.tap(onboarding, "finishButton")
        val main: Activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(onboarding).nextStartedActivity).setup().get()
        AppStart.settle(30)
        ShadowLog.clear()
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        AppStart.tap(main, MainTab.SEARCH.tabId)
        AppStart.tap(main, MainTab.NEWS.tabId)
        return ShadowLog.getLogs().filter { it.tag == "FA" }.map { it.msg }
    }

    @Test
    fun withConsentTheScreenViewsAreRecordedInTheOrderSent() {
        val analytics = browseAfterAnswering("allowAllCookies")

        val screens = analytics.filter { it.startsWith("Logging screen view") }.map { it.substringAfterLast(".").substringBefore(",") }
        assertEquals(analytics.toString(), listOf("search-and-category", "home"), screens.distinct())
        assertFalse(analytics.toString(), analytics.contains("Event not sent since app measurement is disabled"))
    }

    @Test
    fun withoutConsentNoEventIsRecorded() {
        val analytics = browseAfterAnswering("allowCookieSelection")

        assertTrue(analytics.toString(), analytics.contains("Event not sent since app measurement is disabled"))
        assertFalse(analytics.toString(), analytics.any { it.startsWith("Setting app measurement enabled (FE): true") })
    }
}
