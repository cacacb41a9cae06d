package app.injection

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
import testing.TestBackend
import webview.WebViewFragment

/** The contact screen of the account tab (J27) opens the shop's feedback form in the app's web view (J14). */
@RunWith(AppTestRunner::class)
class ContactFeedbackTest {

    @Test
    fun feedbackOpensTheFeedbackPage() {
        val defaults = Firebase.remoteConfig.setDefaultsAsync(mapOf(FeatureFlagKeys.newMyAccountEnabled to true))
        val main = AppStart.launch()
        while (!defaults.isComplete) AppStart.settle(1)
        AppStart.tap(main, MainTab.ACCOUNT.tabId)
        scrollDown(main)
        click(main, "Contact")
        click(main, "Feedback")

        val page = AppStart.current(main) as WebViewFragment
        assertEquals("Feedback", page.requireArguments().getString("com.priritra.landevia.BaseMvpFragment.TOOLBAR_TITLE"))
        val loaded = shadowOf(page.webView).lastLoadedUrl
        assertEquals("${TestBackend.url}/de/de/feedback?otConsentString=", loaded)
        assertTrue(URL(loaded).readText().contains("<h1>Feedback</h1>"))
    }
}
