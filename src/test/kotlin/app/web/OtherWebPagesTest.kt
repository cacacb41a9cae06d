/*
 * Opens shop pages in the generic WebViewFragment from screens of the account tab. accountTab sets
 * the Remote Config defaults, launches the app, opens the tab and waits for the guest widgets; the
 * tests then click through the screens by their texts. assertShows checks the URL that the web
 * view last loaded, and checks that fetching that URL from the test backend returns a page with
 * the expected heading.
 */
package app.web

import android.app.Activity
import app.navigation4.MainTab
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagKeys
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.AppTestRunner
import testing.AppStart.click
import testing.AppStart.scrollDown
import testing.AppStart.type
import testing.TestBackend
import webview.WebViewFragment

/** The shop's other pages in the app's generic web view, opened from the account tab's screens. */
@RunWith(AppTestRunner::class)
class OtherWebPagesTest {

    private fun accountTab(): Activity {
        // Here the defaults are requested before launch. The loop below settles one step at a time
        // until the task is complete.
        val defaults = Firebase.remoteConfig.setDefaultsAsync(mapOf(FeatureFlagKeys.newMyAccountEnabled to true))
        val main = AppStart.launch()
        while (!defaults.isComplete) AppStart.settle(1)
        AppStart.tap(main, MainTab.ACCOUNT.tabId)
        // The backend's widgets for a guest.
        AppStart.settleUntil { AppStart.textsOnScreen(main).contains("Welcome to Landevia") }
        return main
    }

    /** The page that the web view now shows loads from the shop with this title. */
    private fun assertShows(activity: Activity, path: String, title: String) {
        // The cast fails the test if the current screen is not a WebViewFragment. lastLoadedUrl is
        // the URL that Robolectric's shadow recorded from loadUrl.
        val loaded = shadowOf((AppStart.current(activity) as WebViewFragment).webView).lastLoadedUrl
        // The app appends an otConsentString parameter with an empty value to the shop path.
        assertEquals("${TestBackend.url}/de/de/$path?otConsentString=", loaded)
        // The shadow WebView renders nothing, so the page is fetched directly and its heading is
        // checked in the HTML.
        assertTrue(URL(loaded).readText().contains("<h1>$title</h1>"))
    }

    @Test
    fun theContactScreensFeedbackOpensTheFeedbackForm() {
        val main = accountTab()
        scrollDown(main)
        click(main, "Contact")
        // The contact details of the account configuration, with its feedback form.
        AppStart.settleUntil { AppStart.textsOnScreen(main).contains("+49 40 123456-0") }
        click(main, "Feedback")

        // The page title reaches the web fragment as this argument key. requireArguments throws if
        // the fragment has no arguments.
        assertEquals("Feedback", AppStart.current(main)!!.requireArguments().getString("com.priritra.landevia.BaseMvpFragment.TOOLBAR_TITLE"))
        assertShows(main, "feedback", "Feedback")
    }

    @Test
    fun theNewsletterFormsPrivacyLinkOpensThePrivacyPolicy() {
        val main = accountTab()
        click(main, "Log in")
        // The index selects the input field: 0 is the email field and 1 is the password field.
        type(main, 0, "anna.berger@example.com")
        type(main, 1, "Sommer#2024")
        click(main, "Log in", 30)
        AppStart.settleUntil { AppStart.textsOnScreen(main).contains("Hello Anna") }
        scrollDown(main, 400f)
        click(main, "Subscribe now")
        click(main, "Privacy policy", 20)
        // The test waits until the privacy link has replaced the newsletter form with a web view.
        AppStart.settleUntil { AppStart.current(main) is WebViewFragment }

        assertShows(main, "privacy", "Privacy policy")
    }
}
