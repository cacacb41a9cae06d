/*
 * Drives the account tab end to end against the test backend. Before each launch, the new
 * my-account remote flag is set as a Firebase Remote Config default. accountTab launches the app
 * and waits for a guest's or member's greeting; logIn builds on it to fill in and submit the login
 * form. Tests then read screen texts, Compose semantics nodes, the main shell's current fragment
 * or the intents the activity started. Each launch starts the app afresh, so a second launch
 * within a test checks what survives a restart.
 */
package myaccount

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import app.login.compose.AccountLoginFragment
import app.navigation4.MainTab
import app.resetpassword.AccountResetPasswordFragment
import com.priritra.landevia.R
import com.priritra.landevia.core.widgets.ClearableTextInputLayout
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppStart
import testing.AppTestRunner
import testing.AppStart.click
import testing.AppStart.current
import testing.AppStart.nodes
import testing.AppStart.scrollDown
import testing.AppStart.type

/**
 * The account tab where the new my-account is switched on by its remote flag, with the login, the
 * session, the newsletter, the birthday, the loyalty card and contact it opens.
 */
@RunWith(AppTestRunner::class)
class AccountTabTest {

    /**
     * Sets the flag as a default and launches, then waits until the defaults task is done before
     * opening the account tab, so the tab is built with the flag already on.
     */
    private fun accountTab(): Activity {
        val defaults = Firebase.remoteConfig.setDefaultsAsync(mapOf(FeatureFlagKeys.newMyAccountEnabled to true))
        val main = AppStart.launch()
        // This has no time limit: it loops one tenth of a second at a time for as long as the task
        // is unfinished.
        while (!defaults.isComplete) AppStart.settle(1)
        AppStart.tap(main, MainTab.ACCOUNT.tabId)
        AppStart.settle(10)
        // The backend's widgets: a guest's or a member's greeting.
        AppStart.settleUntil { texts(main).any { it == "Welcome to Landevia" || it.startsWith("Hello ") } }
        return main
    }

    /**
     * Opens the login from a fresh account tab and submits it, returning whether the login worked
     * or not; callers check the outcome. settle is the number of tenth-second steps run after the
     * submit.
     */
    private fun logIn(email: String = "anna.berger@example.com", password: String = "Sommer#2024", settle: Int = 30): Activity {
        val main = accountTab()
        click(main, "Log in")
        // Fields are counted in screen order among the nodes that accept text: 0 is the e-mail, 1
        // the password.
        type(main, 0, email)
        type(main, 1, password)
        // This second Log in is the form's button, because click takes the last matching element.
        click(main, "Log in", settle)
        // The backend's answer: the member's greeting, or the login's error.
        AppStart.settleUntil { texts(main).any { it.startsWith("Hello ") || it == "The e-mail address or the password is not correct." } }
        return main
    }

    private fun texts(activity: Activity) = AppStart.textsOnScreen(activity)

    @Test
    fun loggedOutTheTabOffersTheLoginWhichShowsTheMembersAccount() {
        assertTrue(texts(accountTab()).contains("Welcome to Landevia"))

        val main = logIn()

        // The first argument is the failure message, here the screen's texts.
        assertTrue(texts(main).toString(), texts(main).contains("Hello Anna"))
        assertTrue(current(main) is MyAccountFragment)
        // The greeting reads on the page's dark background.
        val greeting = nodes(main, merged = false).first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Hello Anna" }
        // The layout action fills the list; single() expects exactly one layout, and its style
        // colour must be white.
        assertEquals(Color.White, mutableListOf<TextLayoutResult>().also { greeting.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single().layoutInput.style.color)
    }

    @Test
    fun aWrongPasswordKeepsTheLoginOpenAndShowsTheError() {
        // Only the password differs from logIn's defaults.
        val main = logIn(password = "Winter#2024")
        assertTrue(texts(main).toString(), AppStart.shows(main, "The e-mail address or the password is not correct."))

        // The login screen must stay the current fragment.
        assertTrue(current(main) is AccountLoginFragment)
        assertFalse(texts(main).contains("Hello Anna"))
    }

    @Test
    fun theLoginOutlivesARestartAndLogoutEndsIt() {
        logIn()

        // A second launch: the member's greeting must still show without logging in again.
        val main = accountTab()
        assertTrue(texts(main).toString(), texts(main).contains("Hello Anna"))
        scrollDown(main)
        // logout is a test tag whose element is only reached after the scroll.
        AppStart.tap(main, "logout")
        AppStart.settle(30)
        // The guest's widgets from the backend. Where no frame fell between the reload's loading and
        // its answer, the list keeps the place it was scrolled to: back up to its top, to the greeting.
        AppStart.settleUntil { texts(main).contains("Create an account") }
        // A negative amount scrolls up.
        scrollDown(main, -5000f)

        assertTrue(texts(main).toString(), texts(main).contains("Welcome to Landevia"))
        // A further launch checks that the logout itself lasted.
        assertTrue(texts(accountTab()).contains("Welcome to Landevia"))
    }

    @Test
    fun forgotPasswordOpensTheResetWithTheTypedAddress() {
        val main = accountTab()
        click(main, "Log in")
        type(main, 0, "anna.berger@example.com")
        // Only the e-mail is typed; the reset screen must take it over.
        click(main, "Forgot your password?")
        AppStart.settleUntil { current(main) is AccountResetPasswordFragment }

        val reset = current(main) as AccountResetPasswordFragment
        // The reset screen is built from views, so it is read by id rather than through semantics.
        val email = reset.requireView().findViewById<ClearableTextInputLayout>(R.id.general_ng_reset_password_email).editText
        assertEquals("anna.berger@example.com", email.text.toString())
        reset.requireView().findViewById<Button>(R.id.general_ng_reset_password_btn).performClick()
        assertTrue(AppStart.shows(main, "We have sent you an e-mail to reset your password."))
    }

    @Test
    fun theHomeHiddenBehindTheAccountTabSeesTheLogin() {
        val main = logIn()
        // After a login made on the account tab, the home tab must also greet the member by first
        // name.
        AppStart.tap(main, MainTab.NEWS.tabId)

        assertTrue(texts(main).toString(), AppStart.shows(main, "Schön, dass du da bist, Anna!"))
    }

    @Test
    fun theLoyaltyCardShowsTheMembersBarcode() {
        val main = logIn()
        click(main, "Show my card")

        // click does not follow activity starts, so the card activity is built by hand from the
        // intent the main activity started.
        val intent = shadowOf(main).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val card: Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        AppStart.settle(20)
        // The card number is looked for in content descriptions, not in texts.
        AppStart.settleUntil { nodes(card).any { "7700000001" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        val shown = nodes(card).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertTrue(shown.toString(), shown.contains("7700000001"))
        assertTrue(texts(card).toString(), texts(card).contains("Show this card at the checkout to collect points."))
        // A value of 1f means the window is at full brightness.
        assertEquals(1f, card.window.attributes.screenBrightness)
    }

    @Test
    fun contactShowsTheOpeningHoursAndDials() {
        val main = accountTab()
        // Contact lies below the first screenful of the list.
        scrollDown(main)
        click(main, "Contact")
        AppStart.settleUntil { texts(main).contains("+49 40 123456-0") }
        assertTrue(texts(main).toString(), texts(main).contains("+49 40 123456-0"))

        click(main, "+49 40 123456-0")
        // Tapping the number must start a dialer intent, not a call; the tel: URI keeps the
        // number's spaces.
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+49 40 123456-0", dial.dataString)
    }

    @Test
    fun theNewsletterBannerSubscribesAndTheBirthdayBannerThenSavesTheBirthday() {
        val main = logIn()
        // Scrolls a short 400 pixels rather than the default 5000.
        scrollDown(main, 400f)
        click(main, "Subscribe now")
        AppStart.settleUntil { texts(main).contains("We send the newsletter to anna.berger@example.com.") }
        assertTrue(texts(main).toString(), texts(main).contains("We send the newsletter to anna.berger@example.com."))

        // Subscribe now opened the form and Subscribe sends it; 20 steps give the backend time to
        // answer.
        click(main, "Subscribe", 20)
        AppStart.settleUntil { texts(main).contains("Thank you!") }
        assertTrue(texts(main).toString(), texts(main).contains("Thank you!"))
        click(main, "Close", 20)
        // The account's widgets again, from the top, as the backend gives them to a subscriber.
        AppStart.settleUntil { texts(main).contains("Hello Anna") }
        scrollDown(main, 400f)

        assertTrue(texts(main).toString(), texts(main).contains("When is your birthday?"))
        // A subscriber must no longer see the newsletter banner.
        assertFalse(texts(main).contains("Stay up to date"))
        click(main, "Add my birthday")
        click(main, "Date of birth")
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePicker months count from 0, so 4 is May: the chosen date is 12 May 1990.
            updateDate(1990, 4, 12)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // A short settle lets the picked date reach the form before it is saved.
        AppStart.settle(5)
        click(main, "Save my birthday", 20)
        AppStart.settleUntil { texts(main).contains("We have saved your birthday. Look forward to your surprise.") }

        assertTrue(texts(main).toString(), texts(main).contains("We have saved your birthday. Look forward to your surprise."))
    }
}
