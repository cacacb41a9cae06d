/*
 * Turns on the account tab with Remote Config defaults, launches the app as a guest, and opens the
 * "Legal" collection. The test checks that this screen is an AccountLinkFragment listing the
 * links. It then opens "Privacy policy" and checks that the link's text becomes the title argument
 * and that the web view loads the shop's privacy path.
 */
package linkcollection

import app.navigation4.MainTab
import app.presenter.BaseWebViewMvpFragment
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.AppStart.click
import testing.AppStart.current
import testing.AppTestRunner
import testing.TestBackend

/** A link collection of the account tab: its screen lists the links, and a link opens as a web page with its text as the title. */
@RunWith(AppTestRunner::class)
class AccountLinkCollectionTest {

    @Test
    fun theLegalCollectionListsItsLinksAndOpensOne() {
        // The defaults are requested before launch. The loop below settles one step at a time
        // until the task is complete.
        val defaults = Firebase.remoteConfig.setDefaultsAsync(mapOf(FeatureFlagKeys.newMyAccountEnabled to true))
        val main = AppStart.launch()
        while (!defaults.isComplete) AppStart.settle(1)
        AppStart.tap(main, MainTab.ACCOUNT.tabId)
        AppStart.settle(10)
        // The backend's widgets for a guest.
        AppStart.settleUntil { AppStart.textsOnScreen(main).contains("Welcome to Landevia") }
        // The scroll brings "Legal" into view for the click that follows.
        AppStart.scrollDown(main)

        click(main, "Legal")
        // The collection screen must be current immediately after the click.
        assertTrue(current(main) is AccountLinkFragment)
        assertTrue(AppStart.textsOnScreen(main).toString(), AppStart.textsOnScreen(main).containsAll(listOf("legal", "Terms and conditions", "Privacy policy")))

        click(main, "Privacy policy")
        // The title reaches the page as a fragment argument under this key.
        val page = current(main)!!.requireArguments()
        assertEquals("Privacy policy", page.getString("com.priritra.landevia.BaseMvpFragment.TOOLBAR_TITLE"))
        AppStart.settle(10)
        // The as? cast and the ?. calls make the condition null, instead of throwing, while
        // another fragment is current or its web view is not yet there.
        AppStart.settleUntil { (current(main) as? BaseWebViewMvpFragment<*, *>)?.webView?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals("${TestBackend.url}/de/de/privacy?otConsentString=", shadowOf((current(main) as BaseWebViewMvpFragment<*, *>).webView).lastLoadedUrl)
    }
}
