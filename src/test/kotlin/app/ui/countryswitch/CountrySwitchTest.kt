/*
 * Walks the country switch that is opened from settings. The test replaces the switch fragment's
 * navigator with recordingRestarts, sets a push token and marks the end of the backend log, then
 * selects the first country in the spinner. After the recorded restart, the test relaunches
 * through the splash screen. It then checks that the push token is gone, that the logout went to
 * the old country's path, and that the new home loads with the new country code.
 */
package app.ui.countryswitch

import android.app.Activity
import android.content.Intent
import android.widget.Spinner
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.settings3.openSettings
import app.settings3.recordingRestarts
import com.emarsys.Emarsys
import com.priritra.landevia.R
import com.priritra.landevia.view.main.MainActivity
import com.priritra.landevia.view.splash.SplashActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppStart
import testing.AppTestRunner

/** The country and language switch, opened from settings in the running app. */
@RunWith(AppTestRunner::class)
class CountrySwitchTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aNewCountryLogsOutResetsPushStoresTheChoiceAndTheAppRestartsInIt() {
        val (main, _) = openSettings(compose)
        compose.onNodeWithText("Change your country and language").performClick()
        AppStart.settle(10)
        // single() throws unless exactly one CountrySwitchFragment is attached.
        val countrySwitch = main.supportFragmentManager.fragments.filterIsInstance<CountrySwitchFragment>().single()
        val restarts = mutableListOf<Activity>()
        // This swap must come before the selection; otherwise the restart would run on the real
        // navigator and go unrecorded.
        countrySwitch.navigator = recordingRestarts(countrySwitch.navigator, restarts)
        // A token is set so that the test can show that the switch clears it; pushToken is
        // asserted null afterwards.
        Emarsys.push.setPushToken("token")
        // This offset marks where the requests made by the switch begin in the shared log.
        val backendLog = File("target/backend.log").readText().length

        // The countries from the backend.
        AppStart.settleUntil { countrySwitch.requireView().findViewById<Spinner>(R.id.country_spinner) != null }
        // Position 0 is the first country the spinner holds. The later asserts expect it to be
        // "at".
        countrySwitch.requireView().findViewById<Spinner>(R.id.country_spinner).setSelection(0)
        AppStart.settle(50)
        // Logged out, the choice stored: the app restarts.
        AppStart.settleUntil { restarts.isNotEmpty() }

        assertEquals(listOf(main), restarts)
        assertNull(Emarsys.push.pushToken)
        val restarted = AppStart.follow(Intent(main, SplashActivity::class.java)) as MainActivity
        AppStart.settleUntil { File("target/backend.log").readText().substring(backendLog).contains("GET /api/mobile/v2/countries/at/languages/de/view/app-home") }
        // The restarted activity reads the stored choice, so it shows the choice made before the
        // restart.
        assertEquals("at", restarted.configurationManager.countryIsoCode)
        val requests = File("target/backend.log").readText().substring(backendLog)
        // The logout still uses the old "de" path, while the new home request already uses "at".
        assertTrue(requests.contains("POST /api/mobile/v2/countries/de/languages/de/account/logout"))
        assertTrue(requests.contains("GET /api/mobile/v2/countries/at/languages/de/view/app-home"))
    }
}
