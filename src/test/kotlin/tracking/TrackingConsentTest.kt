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
 * events of browsing are recorded by the analytics (Firebase Analytics, which logs what it does) or
 * refused.
 */
@RunWith(AppTestRunner::class)
class TrackingConsentTest {

    private lateinit var main: Activity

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
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(onboarding).nextStartedActivity).setup().get()
        AppStart.settle(30)
        AppStart.tap(main, MainTab.SEARCH.tabId)
        AppStart.tap(main, MainTab.NEWS.tabId)
        val analytics = { ShadowLog.getLogs().filter { it.tag == "FA" }.map { it.msg } }
        // Firebase logs on threads of its own: the home's screen view after the search tab's, recorded or refused.
        AppStart.settleUntil {
            val (enabled, since) = runCatching { sinceLastSwitch(analytics()) }.getOrElse { return@settleUntil false }
            if (enabled) since.filter { it.startsWith("Logging screen view") }.dropWhile { ".search-and-category," !in it }.any { ".home," in it }
            else since.contains("Event not sent since app measurement is disabled")
        }
        return analytics()
    }

    /** What Firebase did after it was last switched on or off by the trackers, and whether that was on. */
    private fun sinceLastSwitch(analytics: List<String>): Pair<Boolean, List<String>> {
        val last = analytics.indexOfLast { it.startsWith("Setting app measurement enabled (FE)") }
        return analytics[last].endsWith("true") to analytics.drop(last + 1)
    }

    @Test
    fun withConsentTheEventsAreRecorded() {
        val analytics = browseAfterAnswering("allowAllCookies")

        val (enabled, since) = sinceLastSwitch(analytics)
        assertTrue(analytics.toString(), enabled)
        assertTrue(analytics.contains("Setting storage consent(FE): source=API,ad_storage=granted,analytics_storage=granted"))
        assertFalse(since.toString(), since.contains("Event not sent since app measurement is disabled"))
        // The trackers get the events in the order the screens sent them: the search tab's, then home's.
        val screens = since.mapNotNull { Regex("Logging screen view with name, class: [^,]*\\.([^.,]+),").find(it)?.groupValues?.get(1) }
        assertEquals(since.toString(), listOf("search-and-category", "home"), screens.dropWhile { it != "search-and-category" }.distinct())
    }

    @Test
    fun theHomeCountsAScreenViewEachTimeItIsShown() {
        browseAfterAnswering("allowAllCookies")
        val screens = { ShadowLog.getLogs().filter { it.tag == "FA" }.mapNotNull { Regex("Logging screen view with name, class: [^,]*\\.([^.,]+),").find(it.msg)?.groupValues?.get(1) } }
        val beforeSearch = screens().size
        AppStart.tap(main, MainTab.SEARCH.tabId)
        AppStart.settleUntil { "search-and-category" in screens().drop(beforeSearch) }
        AppStart.settle(20)
        val beforeHome = screens().size

        AppStart.tap(main, MainTab.NEWS.tabId)

        assertTrue(screens().toString(), AppStart.settleUntil { "home" in screens().drop(beforeHome) })
    }

    @Test
    fun withoutConsentNoEventIsRecorded() {
        val analytics = browseAfterAnswering("allowCookieSelection")

        val (enabled, since) = sinceLastSwitch(analytics)
        assertFalse(analytics.toString(), enabled)
        assertTrue(since.toString(), since.contains("Event not sent since app measurement is disabled"))
    }
}
