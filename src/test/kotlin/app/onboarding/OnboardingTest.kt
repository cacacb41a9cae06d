package app.onboarding

import android.Manifest
import com.priritra.landevia.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppStart
import testing.AppTestRunner

/** The first run from the start: country and language, cookie consent, notifications, then the shell. */
@RunWith(AppTestRunner::class)
class OnboardingTest {

    @Test
    fun theFirstRunsChoicesHoldAndTheNextStartIsTheShell() {
        val onboarding = AppStart.launch(firstRun = true)
        AppStart.touch(onboarding.window.decorView) { it.startsWith("Deutsch ") }
        AppStart.touch(ShadowDialog.getLatestDialog().window!!.decorView) { it == "English" }
        assertTrue(AppStart.shows(onboarding, "Where do you shop?"))
        AppStart.tap(onboarding, "startButton")
        AppStart.tap(onboarding, "nextButton")
        AppStart.tap(onboarding, "allowAllCookies")
        shadowOf(onboarding.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppStart.tap(onboarding, "finishButton")

        assertTrue(onboarding.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
        // The next start goes to the shell, whose home the backend serves for Austria in English.
        val shell = AppStart.launch(firstRun = true)
        assertTrue(shell is MainActivity)
        assertTrue(AppStart.shows(shell, "Welcome to Landevia!"))
    }
}
