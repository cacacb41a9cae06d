/*
 * Drives the home tab in the Robolectric-run app started by AppStart against the TestBackend. Each
 * test launches the main screen, finds widgets by their on-screen or semantics text and touches
 * them, then asserts on texts, fragment arguments, the clipboard or popup windows. A second launch
 * within a test acts as a restart, so the checks on remembered choices (the gender bar, the closed
 * banner, the popup count) depend on state kept across launches. settleUntil lets the app's
 * asynchronous loading run until a condition holds, and its result is asserted wherever the wait
 * is itself the check.
 */
package app.home

import android.app.Activity
import android.content.ClipboardManager
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagKeys
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowChoreographer
import testing.AppStart
import testing.AppTestRunner
import testing.TestBackend

/** The home tab from the start (a returning user in Germany, in German), over stubs/backend's home. */
@RunWith(AppTestRunner::class)
class HomeTest {

    @Test
    fun theFirstTabShowsTheWidgetsOfTheBackend() {
        val home = AppStart.launch()

        // The on-screen texts are passed as the failure message, so a wait that times out shows
        // what was on screen instead of only false.
        assertTrue(AppStart.textsOnScreen(home).toString(), AppStart.settleUntil { AppStart.textsOnScreen(home).containsAll(listOf(
            "Willkommen bei Landevia!", "10 % auf alles", "Damen", "Herren", "Kinder", "Neue Saison", "Kleider",
            "Click & Collect in jeder Filiale. Filialen",
        )) })
    }

    @Test
    fun theGenderBarSwitchesItsTeasersAndIsRemembered() {
        val home = AppStart.launch()
        // The gender item is matched by its prefix, so any text after the comma does not matter.
        tap(home) { it.startsWith("Herren,") }
        assertTrue(AppStart.shows(home, "Hemden"))
        // The other gender's teaser must be gone, not just hidden beneath the new one.
        assertFalse(AppStart.textsOnScreen(home).contains("Kleider"))

        // A fresh launch still shows the chosen gender's teaser, so the choice outlived the first
        // activity.
        assertTrue(AppStart.shows(AppStart.launch(), "Hemden"))
    }

    @Test
    fun aTeaserOpensItsLink() {
        val home = AppStart.launch()
        tap(home) { it == "Jetzt einkaufen" }

        // The home opens its links in the web view.
        val target = { (home as FragmentActivity).supportFragmentManager.fragments.last().arguments?.getString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL") }
        // Opening the link is asynchronous, so the test waits until the top fragment carries a
        // target URL before reading it.
        assertTrue(AppStart.settleUntil { target() != null })
        assertEquals("landevia://shop/pop?categoryId=women", target())
        // The teaser's label is no longer on screen because the web view now covers the home.
        assertFalse(AppStart.textsOnScreen(home).contains("Jetzt einkaufen"))
    }

    @Test
    fun aClosedBannerStaysClosedAfterARestart() {
        val home = AppStart.launch()
        tap(home) { it == "Schließen Information" }
        // The result of this wait is not asserted; it only lets the close be applied before the
        // relaunch.
        AppStart.settleUntil { AppStart.textsOnScreen(home).none { it.startsWith("Click & Collect") } }

        val again = AppStart.launch()
        // The welcome text shows the home has loaded, so the banner's absence on the next line is
        // not just a home that is still loading.
        assertTrue(AppStart.shows(again, "Willkommen bei Landevia!"))
        assertFalse(AppStart.textsOnScreen(again).any { it.startsWith("Click & Collect") })
    }

    @Test
    fun theVoucherCodeLandsOnTheClipboard() {
        val home = AppStart.launch()
        tap(home) { it == "Code kopieren SPRING10" }

        // primaryClip is non-null only if something was copied; the !! fails the test otherwise.
        val clip = home.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("SPRING10", clip.getItemAt(0).text)
        // Besides the clipboard, a confirmation text must appear on the home.
        assertTrue(AppStart.shows(home, "Code in die Zwischenablage kopiert"))
    }

    @Test
    fun theMembershipCardPopupShowsTheFirstTwoTimes() {
        // Compose's popup watches its place on screen every frame: frames come at their times, not all at once.
        ShadowChoreographer.setPaused(true)
        // The flag is set as a Remote Config default. The loop settles one step at a time until
        // that task completes, so the flag is in place before the first launch.
        val defaults = Firebase.remoteConfig.setDefaultsAsync(mapOf(FeatureFlagKeys.MembershipIdEnabled to true))
        while (!defaults.isComplete) AppStart.settle(1)
        // Austria's configuration has the membership switched on.
        repeat(2) {
            AppStart.launch(country = "at")
            // The popup opens in a window of its own, found by its semantics text, and appears
            // only after some frames have run.
            assertTrue(AppStart.settleUntil { popup() != null })
            // Closing the popup each round counts one showing, so the two rounds use up the
            // showings the test expects.
            AppStart.touch(popup()!!) { it == "Close" }
            assertTrue(popup() == null)
        }

        // The third launch still loads the home, but no popup window appears.
        val home = AppStart.launch(country = "at")
        assertTrue(AppStart.shows(home, "Willkommen bei Landevia!"))
        assertTrue(popup() == null)
    }

    @Test
    fun aHomeThatFailsToLoadOffersARetry() {
        // A request to the backend's fail-once endpoint arms it for the home view's path, so the
        // first load of the home fails.
        URL("${TestBackend.url}/fail-once?path=/api/mobile/v2/countries/de/languages/de/view/app-home").readText()
        val home = AppStart.launch()
        assertTrue(AppStart.textsOnScreen(home).toString(), AppStart.shows(home, "Something went wrong"))

        // The retry requests the same path again, and this time it succeeds.
        tap(home) { it == "Try again" }
        assertTrue(AppStart.shows(home, "Willkommen bei Landevia!"))
    }

    /** The window of the membership card popup, while it shows. */
    private fun popup(): View? = AppStart.windows().firstOrNull { window ->
        AppStart.shownNodes(window, merged = true).any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Your membership card" } }
    }

    /**
     * Searches the activity's whole view tree for the first element whose label matches.
     */
    private fun tap(activity: Activity, label: (String) -> Boolean) = AppStart.touch(activity.window.decorView, label)
}
