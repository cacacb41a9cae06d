/*
 * Walks the sign-up pager step by step. openRegistration sets remote config flags as defaults,
 * launches in a country, goes from the account tab through the login to the registration, and
 * returns the activity together with the SignUpFragment. Each test finds the page shown through
 * the ViewPager2's inner RecyclerView, types into fields and presses the page's button, settling
 * after each step so validation and backend calls can finish. The first test goes on to a
 * logged-in session and accepted terms. The second, with the birth date flag on in another
 * country, skips the birth date and lands on the password.
 */
package app.registration

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.navigation4.MainTab
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.priritra.landevia.R
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagKeys
import com.priritra.landevia.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppStart
import testing.AppTestRunner
import testing.AppStart.click

/** The registration from the login's "Register": every step (the birth date's where the country asks for it), then the new account is signed in and accepts the membership terms. */
@RunWith(AppTestRunner::class)
class RegistrationTest {

    /** Opens the registration from the account tab's login in [country], with the remote [flags] on. */
    private fun openRegistration(country: String, vararg flags: String): Pair<MainActivity, SignUpFragment> {
        // The defaults are requested before the launch and awaited after it, so the flags hold
        // before the account tab is opened.
        val defaults = Firebase.remoteConfig.setDefaultsAsync(flags.associateWith { true })
        val main = AppStart.launch(country = country) as MainActivity
        while (!defaults.isComplete) AppStart.settle(1)
        AppStart.tap(main, MainTab.ACCOUNT.tabId)
        AppStart.settle(10)
        click(main, "Log in")
        // Register gets a larger settle count than the login click.
        click(main, "Register", 20)
        AppStart.settleUntil { main.navigationManager.controller.currentFragment is SignUpFragment }
        // The cast repeats the wait's condition; it fails if the sign-up never became current.
        return main to main.navigationManager.controller.currentFragment as SignUpFragment
    }

    @Test
    fun aNewAccountRegistersThroughEveryStepAndIsSignedIn() {
        val (main, signUp) = openRegistration("de", FeatureFlagKeys.newMyAccountEnabled)
        val pager = signUp.requireView().findViewById<ViewPager2>(R.id.sign_up_view_pager)
        // ViewPager2 keeps its pages in a RecyclerView as its first child, and the holder at
        // currentItem is the page shown. The !! fails the test if that page is not bound.
        fun page(): View = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        fun fill(field: Int, text: String) {
            page().findViewById<EditText>(field).setText(text)
            // Settling after each text change lets the page react before the next check.
            AppStart.settle(3)
        }
        fun next(button: Int, settle: Int = 10) {
            page().findViewById<Button>(button).performClick()
            AppStart.settle(settle)
        }

        fill(R.id.edtInput, "jonas.neu@example")
        // An address with no top-level domain leaves the next button disabled.
        assertFalse(page().findViewById<Button>(R.id.nextButton).isEnabled)
        fill(R.id.edtInput, "jonas.neu@example.com")
        next(R.id.nextButton, 20)
        // The backend has checked the address.
        AppStart.settleUntil { pager.currentItem == 1 }
        // Index 1 is the gender page, reached only after the backend accepted the address.
        assertEquals(1, pager.currentItem)

        // The gender layout's first child picks a gender; this page has no text field.
        page().findViewById<LinearLayout>(R.id.genderSelectionLayout).getChildAt(0).performClick()
        next(R.id.submitButton)
        fill(R.id.input_text, "Jonas")
        next(R.id.join_now)
        fill(R.id.inputEditField, "Neu")
        next(R.id.submitButton)
        AppStart.settleUntil { pager.currentItem == 4 }
        // Without the birth date flag, the password page sits at index 4.
        assertEquals(4, pager.currentItem)
        fill(R.id.registration_password_widget_input, "Winter#2024")
        // Saving registers and logs in through the backend, so it gets the longest settle.
        next(R.id.saveNextButton, 40)
        // The backend has registered the account and logged it in.
        AppStart.settleUntil { signUp.sessionStore.isLoggedIn() }

        assertTrue(signUp.sessionStore.isLoggedIn())
        // A new member has not accepted the membership terms yet: they show, and accepting them
        // leads to the member's my-account; Home shows its widgets again.
        click(main, "Accept and continue", 30)
        // The greeting uses the first name typed on the name page.
        assertTrue(AppStart.shows(main, "Hello Jonas"))
        AppStart.tap(main, MainTab.NEWS.tabId)
        // After the login, the Home tab shows its teaser texts again.
        assertTrue(AppStart.shows(main, "Neue Saison"))
    }

    @Test
    fun theBirthDateStepIsSkippedToThePassword() {
        // With the birth date flag on in this country, an extra birth date step sits at index 4.
        val (main, signUp) = openRegistration("at", FeatureFlagKeys.newMyAccountEnabled, FeatureFlagKeys.DateOfBirthMyAccountRegistrationEnabled)
        val pager = signUp.requireView().findViewById<ViewPager2>(R.id.sign_up_view_pager)
        fun page(): View = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        // Fills one field and presses the page's button, settling after each.
        fun next(field: Int, text: String, button: Int) {
            page().findViewById<EditText>(field).setText(text)
            AppStart.settle(3)
            page().findViewById<Button>(button).performClick()
            AppStart.settle(10)
        }

        next(R.id.edtInput, "lena.wolf@example.com", R.id.nextButton)
        AppStart.settleUntil { pager.currentItem == 1 }
        page().findViewById<LinearLayout>(R.id.genderSelectionLayout).getChildAt(0).performClick()
        // The gender page is submitted directly, since it has no field to fill.
        page().findViewById<Button>(R.id.submitButton).performClick()
        AppStart.settle(10)
        next(R.id.input_text, "Lena", R.id.join_now)
        next(R.id.inputEditField, "Wolf", R.id.submitButton)
        AppStart.settleUntil { pager.currentItem == 4 }
        click(main, "Skip")

        // The password moves to index 5, one place after where it is without the birth date step.
        assertTrue(AppStart.settleUntil { pager.currentItem == 5 })
        assertTrue(page().findViewById<View>(R.id.registration_password_widget_input).isShown)
        // Skipping stays inside the sign-up instead of leaving it.
        assertTrue(main.navigationManager.controller.currentFragment is SignUpFragment)
    }
}
