package app.settings3

import android.webkit.CookieManager
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.core.ApplicationInformation
import app.navigation4.MainTab
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagKeys
import com.priritra.landevia.core.remote.config.EnvironmentHelper.LandeviaEnvironment
import com.priritra.landevia.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.AppTestRunner

/**
 * Opens settings as the user does: the account tab, then the icon in its top bar. The remote
 * configuration turns on the account tab that is in the build.
 */
fun openSettings(compose: ComposeTestRule): Pair<MainActivity, SettingsFragment> {
    val main = AppStart.launch() as MainActivity
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(FeatureFlagKeys.newMyAccountEnabled to true))
    AppStart.settle(5)
    AppStart.tap(main, MainTab.ACCOUNT.tabId)
    AppStart.settle(20)
    compose.onNode(hasClickAction() and hasAnySibling(hasContentDescription("My account"))).performClick()
    AppStart.settle(10)
    return main to main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single { it.isVisible }
}

/** Settings and their debug panel (J28), opened in the running app. */
@RunWith(AppTestRunner::class)
class SettingsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun settingsShowTheVersionAndOpenTheLicences() {
        val (main, _) = openSettings(compose)

        compose.onNodeWithText("2025.7.30 (7985)").assertExists()
        compose.onAllNodesWithText("Licences")[0].performClick()
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theDebugPanelOfABuildThatIsNotLiveSwitchesTheEnvironmentAndLogsOut() {
        val (main, settings) = openSettings(compose)
        val baseUrl = settings.urlProvider.baseUrl
        CookieManager.getInstance().setCookie(baseUrl, "cxp_access_token=token")
        compose.onNodeWithText("Debug settings").assertDoesNotExist()

        settings.applicationInformation = ApplicationInformation("2025.7.30", "7985", "debug", true)
        main.supportFragmentManager.beginTransaction().detach(settings).commitNow()
        main.supportFragmentManager.beginTransaction().attach(settings).commitNow()
        AppStart.settle(5)
        compose.onNodeWithText("PROD").performScrollTo().performClick()
        compose.onNodeWithText("QA").performClick()
        AppStart.settle(20)

        assertEquals(LandeviaEnvironment.QA, settings.urlProvider.environment)
        assertFalse(CookieManager.getInstance().getCookie(baseUrl).orEmpty().contains("cxp_access_token"))
    }
}
