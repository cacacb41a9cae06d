package app.cookieconsent

import android.Manifest
import android.app.Activity
import com.priritra.landevia.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.AppTestRunner
import testing.TestBackend

/** The cookie consent of the first run: the settings sheet's choices are saved and go with the shop's web pages. */
@RunWith(AppTestRunner::class)
class CookieConsentTest {

    /** Runs the onboarding to its cookie settings, lets [choose] switch, confirms the selection and finishes. */
    private fun consentWithTheSettings(choose: (Activity) -> Unit) {
        val onboarding = AppStart.launch(firstRun = true)
        AppStart.tap(onboarding, "startButton")
        AppStart.tap(onboarding, "nextButton")
        AppStart.tap(onboarding, "openCookieSettings")
        choose(onboarding)
        AppStart.tap(onboarding, "allowCookieSelection")
        shadowOf(onboarding.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppStart.tap(onboarding, "finishButton")
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
    }

    /** The consent string of the product page that the next start opens from a link. */
    private fun consentOfTheProductPage(): String {
        val shell = AppStart.launch("landevia://shop/pdp?url=${TestBackend.url}/at/de/p/W001", firstRun = true)
        val url = { AppStart.webViews(shell.window.decorView).singleOrNull()?.let { shadowOf(it).lastLoadedUrl } }
        AppStart.settleUntil { url() != null }
        return url()!!.substringAfter("otConsentString=")
    }

    @Test
    fun theSwitchedCategoriesAreSavedAndGoWithTheShopsPages() {
        // Performance, functional, marketing: the performance switch on.
        consentWithTheSettings { AppStart.tap(it, "cookieConsentSwitch", 0) }

        assertEquals("C0001:1,C0002:1,C0003:0,C0004:0", consentOfTheProductPage())
    }

    @Test
    fun theNecessaryCookiesHaveNoSwitchAndAreAlwaysSet() {
        // Four categories, three switches: none for the necessary cookies, which stay set.
        consentWithTheSettings { assertEquals(3, AppStart.tagged(it, "cookieConsentSwitch").size) }

        assertEquals("C0001:1,C0002:0,C0003:0,C0004:0", consentOfTheProductPage())
    }
}
