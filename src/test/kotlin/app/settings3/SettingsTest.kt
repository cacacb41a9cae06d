/*
 * Drives settings inside the launched app. openSettings turns on the account tab through Remote
 * Config defaults, taps the tab and then its top-bar icon, and returns the activity together with
 * the visible SettingsFragment that every test here starts from. The debug-panel tests replace the
 * fragment's applicationInformation and re-create its view. One of them also wraps the navigator
 * with recordingRestarts, so the restart becomes a list entry and the test relaunches through the
 * splash screen itself. Results are read from Compose nodes, started intents, visible fragments,
 * cookies and the test backend's request log.
 */
package app.settings3

import android.app.Activity
import android.content.Intent
import android.webkit.CookieManager
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.core.ApplicationInformation
import app.navigation4.MainTab
import app.navigation4.NavigationHost
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagKeys
import com.priritra.landevia.core.remote.config.EnvironmentHelper.LandeviaEnvironment
import com.priritra.landevia.view.main.MainActivity
import com.priritra.landevia.view.splash.SplashActivity
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.AppTestRunner
import trackingconsent.TrackingConsentFragment

/**
 * Opens settings as the user does: the account tab, then the icon in its top bar. The remote
 * configuration turns on the account tab that is in the build.
 */
fun openSettings(compose: ComposeTestRule): Pair<MainActivity, SettingsFragment> {
    val main = AppStart.launch() as MainActivity
    // setDefaultsAsync returns a Task. The flag has to be in place before the tab is tapped, so
    // the next line settles until the task is complete.
    val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(FeatureFlagKeys.newMyAccountEnabled to true))
    AppStart.settleUntil { defaults.isComplete }
    AppStart.tap(main, MainTab.ACCOUNT.tabId)
    AppStart.settle(20)
    // The backend's widgets under the tab's top bar, whose frames the compose rule draws.
    AppStart.settleUntil { compose.onAllNodes(hasContentDescription("My account")).fetchSemanticsNodes().isNotEmpty() }
    // The settings icon is the one clickable node that shares a parent with the "My account"
    // description. onNode fails the test if no node matches this or if several do.
    compose.onNode(hasClickAction() and hasAnySibling(hasContentDescription("My account"))).performClick()
    AppStart.settle(10)
    // single { it.isVisible } throws unless exactly one visible SettingsFragment is attached, so a
    // missing or duplicated settings screen fails here rather than in a later step.
    return main to main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single { it.isVisible }
}

/** The restart ends the process: here [navigator] records it instead, and the test starts the app again. */
fun recordingRestarts(navigator: NavigationHost, restarts: MutableList<Activity>): NavigationHost =
    Proxy.newProxyInstance(NavigationHost::class.java.classLoader, arrayOf(NavigationHost::class.java)) { _, method, args ->
        if (method.name == "clearTaskAndRestart") restarts.add(args[0] as Activity) else method.invoke(navigator, *args.orEmpty())
    } as NavigationHost

/** Settings and their debug panel, opened in the running app. */
@RunWith(AppTestRunner::class)
class SettingsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun settingsShowTheVersionAndOpenTheLicencesAndTheTrackingConsent() {
        val (main, _) = openSettings(compose)

        // This is the same version and build pair that showDebugPanel later passes to
        // ApplicationInformation.
        compose.onNodeWithText("2025.7.30 (7985)").assertExists()
        // More than one node may carry "Licences", so the first match is the one clicked.
        compose.onAllNodesWithText("Licences")[0].performClick()
        // Robolectric records started activities instead of running them. nextStartedActivity
        // returns the latest recorded intent, here the one from the licences click. The !! fails
        // if that intent names no component.
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        compose.onNodeWithText("Manage your cookie and tracking settings").performClick()
        AppStart.settle(10)
        // The consent screen arrives as a fragment, so the check polls the fragment manager
        // instead of Compose nodes.
        AppStart.settleUntil { main.supportFragmentManager.fragments.any { it is TrackingConsentFragment && it.isVisible } }
        assertTrue(main.supportFragmentManager.fragments.any { it is TrackingConsentFragment && it.isVisible })
    }

    /** Shows settings again as a build that is not live shows them. */
    private fun showDebugPanel(main: MainActivity, settings: SettingsFragment) {
        // Only the third and fourth constructor arguments differ from a live build's information.
        // Detaching and re-attaching with commitNow destroys and rebuilds the fragment's view at
        // once, so the new information shows without reopening settings.
        settings.applicationInformation = ApplicationInformation("2025.7.30", "7985", "debug", true)
        main.supportFragmentManager.beginTransaction().detach(settings).commitNow()
        main.supportFragmentManager.beginTransaction().attach(settings).commitNow()
        AppStart.settle(5)
    }

    @Test
    fun theDebugPanelOfABuildThatIsNotLiveSwitchesTheEnvironmentAndLogsOut() {
        val (main, settings) = openSettings(compose)
        // The base URL is read before the environment changes, so the cookie is set and later
        // checked under the same URL.
        val baseUrl = settings.urlProvider.baseUrl
        // A session cookie is planted here; the switch to another environment is expected to
        // remove it, which is the logout this test checks.
        CookieManager.getInstance().setCookie(baseUrl, "cxp_access_token=token")
        // The panel must be absent for the build that openSettings shows before showDebugPanel
        // swaps in the non-live information.
        compose.onNodeWithText("Debug settings").assertDoesNotExist()

        showDebugPanel(main, settings)
        // "PROD" is the selector showing the current environment. Clicking it offers the choices,
        // and QA is then clicked. performScrollTo brings the panel into the visible area first.
        compose.onNodeWithText("PROD").performScrollTo().performClick()
        compose.onNodeWithText("QA").performClick()
        AppStart.settle(20)
        // getCookie returns null once no cookie is left for the URL, and orEmpty turns that into
        // an empty string.
        AppStart.settleUntil { !CookieManager.getInstance().getCookie(baseUrl).orEmpty().contains("cxp_access_token") }

        assertEquals(LandeviaEnvironment.QA, settings.urlProvider.environment)
        assertFalse(CookieManager.getInstance().getCookie(baseUrl).orEmpty().contains("cxp_access_token"))
    }

    @Test
    fun aPreviewHomePickedInTheDebugPanelIsTheHomeAfterTheRestart() {
        val (main, settings) = openSettings(compose)
        showDebugPanel(main, settings)
        val restarts = mutableListOf<Activity>()
        // The proxy has to be installed before "Save and Restart" is pressed. Every call except
        // clearTaskAndRestart still reaches the original navigator.
        settings.navigator = recordingRestarts(settings.navigator, restarts)

        // The "Preview Mode" switch is found as the toggleable node beside that text.
        compose.onNode(isToggleable() and hasAnySibling(hasText("Preview Mode"))).performScrollTo().performClick()
        AppStart.settle(10)
        // "none" is the current home choice. Clicking it opens the list that contains "Sale
        // preview".
        compose.onNodeWithText("none").performScrollTo().performClick()
        compose.onNodeWithText("Sale preview").performClick()
        // With substring = true, the match succeeds when the button's text only contains "Save and
        // Restart".
        compose.onNodeWithText("Save and Restart", substring = true).performScrollTo().performClick()
        AppStart.settle(5)
        AppStart.settleUntil { restarts.isNotEmpty() }
        // Exactly one restart must be recorded, and it must be for the main activity.
        assertEquals(listOf(main), restarts)
        // The log's length before the relaunch is an offset; substring(backendLog) later reads
        // only the requests made after it.
        val backendLog = File("target/backend.log").readText().length

        // The restart was only recorded, so the test starts the splash screen itself, as the
        // restarted app would.
        val home = AppStart.follow(Intent(main, SplashActivity::class.java))
        AppStart.settleUntil { File("target/backend.log").readText().substring(backendLog).contains("GET /api/mobile/v2/countries/de/languages/de/preview/app-homes/preview-sale-de") }
        assertTrue(File("target/backend.log").readText().substring(backendLog).contains("GET /api/mobile/v2/countries/de/languages/de/preview/app-homes/preview-sale-de"))
        // The text "Damen" must not be on the home screen that is shown after the restart.
        assertFalse(AppStart.textsOnScreen(home).contains("Damen"))
    }
}
