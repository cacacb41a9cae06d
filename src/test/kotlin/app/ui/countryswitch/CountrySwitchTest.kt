package app.ui.countryswitch

import android.content.Intent
import android.widget.Spinner
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.navigation4.NavigationHost
import app.settings3.openSettings
import com.emarsys.Emarsys
import com.priritra.landevia.R
import com.priritra.landevia.view.main.MainActivity
import com.priritra.landevia.view.splash.SplashActivity
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppStart
import testing.AppTestRunner

/** The country and language switch (J29), opened from settings in the running app. */
@RunWith(AppTestRunner::class)
class CountrySwitchTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aNewCountryLogsOutResetsPushStoresTheChoiceAndTheAppRestartsInIt() {
        val (main, _) = openSettings(compose)
        compose.onNodeWithText("Change your country and language").performClick()
        AppStart.settle(10)
        val countrySwitch = main.supportFragmentManager.fragments.filterIsInstance<CountrySwitchFragment>().single()
        // The restart ends the process; here it is recorded instead, and the app is started again.
        var restarts = 0
        val navigator = countrySwitch.navigator
        countrySwitch.navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationHost::class.java)) { _, method, args ->
            if (method.name == "clearTaskAndRestart") restarts++ else method.invoke(navigator, *args.orEmpty())
        } as NavigationHost
        Emarsys.push.setPushToken("token")
        val backendLog = File("target/backend.log").readText().length

        countrySwitch.requireView().findViewById<Spinner>(R.id.country_spinner).setSelection(0)
        AppStart.settle(50)

        assertEquals(1, restarts)
        assertNull(Emarsys.push.pushToken)
        val restarted = AppStart.follow(Intent(main, SplashActivity::class.java)) as MainActivity
        assertEquals("at", restarted.configurationManager.countryIsoCode)
        val requests = File("target/backend.log").readText().substring(backendLog)
        assertTrue(requests.contains("POST /api/mobile/v2/countries/de/languages/de/account/logout"))
        assertTrue(requests.contains("GET /api/mobile/v2/countries/at/languages/de/view/app-home"))
    }
}
