/*
 * Launches from the launcher intent and checks where the start lands: a returning user reaches the
 * main shell with its five tab labels and section 0, and a first run reaches the onboarding
 * activity.
 */
package start

import com.priritra.landevia.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppStart
import testing.AppTestRunner

/** The start from the launcher: a returning user reaches the main shell, a first run the onboarding. */
@RunWith(AppTestRunner::class)
class StartTest {

    @Test
    fun startReachesTheMainShellWithItsTabsAndTheFirstTab() {
        val activity = AppStart.launch()

        assertTrue(activity is MainActivity)
        val texts = AppStart.textsOnScreen(activity)
        assertTrue(texts.containsAll(listOf("Home", "Shop", "Wishlist", "Basket", "Account")))
        assertEquals(0, (activity as MainActivity).navigationManager.controller.currentSection)
    }

    @Test
    fun firstRunReachesOnboarding() {
        val activity = AppStart.launch(firstRun = true)

        // Compared by simple name, so the test needs no reference to the onboarding class.
        assertEquals("OnboardingActivity", activity.javaClass.simpleName)
    }
}
