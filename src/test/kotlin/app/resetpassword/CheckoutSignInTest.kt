/*
 * Each test opens the basket's login link and fails at once if the app started its error screen
 * instead. It then waits for the sign-in fragment. From there the tests log in and reach the
 * checkout web view, try the password reset with a malformed and then a valid address, accept open
 * membership terms before checkout, or use the e-mail check. The e-mail check sends a known
 * address back to the prefilled sign-in and a new one on to the sign-up. Fields are filled by id
 * and buttons clicked directly, with settle counts that give backend round trips time to finish.
 */
package app.resetpassword

import android.view.View
import android.widget.Button
import android.widget.EditText
import app.checkout2.CheckoutFragment
import com.priritra.landevia.R
import com.priritra.landevia.core.widgets.ClearableTextInputLayout
import com.priritra.landevia.view.main.MainActivity
import app.registration.checkout.AccountSignUpEmailFragment
import app.termsconditions.ui.TermsAndConditionsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppStart
import testing.AppTestRunner
import testing.AppStart.click
import testing.AppStart.current
import testing.AppStart.type

/**
 * The checkout sign-in, the password reset, the membership terms and the e-mail
 * check before the short sign-up, opened by the basket's login link.
 */
@RunWith(AppTestRunner::class)
class CheckoutSignInTest {

    private fun signInScreen(): Pair<MainActivity, AccountSignInFragment> {
        // The launched activity's intent is checked for an ERROR throwable, which becomes the
        // failure's cause.
        val started = AppStart.launch("landevia://basket/login")
        (started.intent.getSerializableExtra("ERROR") as? Throwable)?.let { throw AssertionError("error screen", it) }
        // The error check runs first, so a failed start reports its cause instead of failing at
        // this cast.
        val main = started as MainActivity
        AppStart.settle(10)
        AppStart.settleUntil { current(main) is AccountSignInFragment }
        return main to current(main) as AccountSignInFragment
    }

    /**
     * An extension on View, separate from the imported AppStart.type used with the activity below.
     * It fills a field by id and settles two steps so the screen can react to the text.
     */
    private fun View.type(id: Int, text: String) {
        findViewById<EditText>(id).setText(text)
        AppStart.settle(2)
    }

    @Test
    fun aMemberLogsInAndCheckoutOpens() {
        val (main, signIn) = signInScreen()
        signIn.requireView().type(R.id.account_sign_in_email_edit_text, "anna.berger@example.com")
        signIn.requireView().type(R.id.account_sign_in_password_edit_text, "Sommer#2024")

        signIn.requireView().findViewById<Button>(R.id.account_sign_in_login_button).performClick()
        // Login is a backend round trip followed by navigation, so it gets a long settle before
        // the wait.
        AppStart.settle(30)
        // The backend has logged the member in, and the checkout shows.
        AppStart.settleUntil { current(main) is CheckoutFragment }

        // The session the sign-in fragment holds must now be logged in.
        assertTrue(signIn.session.isLoggedIn())
        val checkout = current(main)!!
        // The checkout is a web view screen whose target URL ends with /checkout.
        assertTrue(checkout.arguments!!.getString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL")!!.endsWith("/checkout"))
    }

    @Test
    fun theResetIsRefusedForAMalformedAddressAndSentForAGoodOne() {
        val (main, signIn) = signInScreen()
        signIn.requireView().type(R.id.account_sign_in_email_edit_text, "anna.berger@example")
        signIn.requireView().findViewById<View>(R.id.account_sign_in_reset_password_container2).performClick()
        AppStart.settle(10)
        AppStart.settleUntil { current(main) is AccountResetPasswordFragment }
        val reset = current(main) as AccountResetPasswordFragment
        val email = reset.requireView().findViewById<ClearableTextInputLayout>(R.id.general_ng_reset_password_email)
        val send = reset.requireView().findViewById<Button>(R.id.general_ng_reset_password_btn)

        // The first send is made with whatever address the reset screen opened with.
        send.performClick()
        AppStart.settle(10)
        // The reset screen stays on top, so no reset went out for the malformed address.
        assertSame(reset, current(main))
        email.editText.setText("")
        AppStart.settle(2)
        // An empty field disables the send button.
        assertFalse(send.isEnabled)

        email.editText.setText("anna.berger@example.com")
        AppStart.settle(2)
        send.performClick()
        AppStart.settle(20)
        AppStart.settleUntil { AppStart.textsOnScreen(main).contains("We have sent you an e-mail to reset your password.") }
        assertTrue(AppStart.textsOnScreen(main).contains("We have sent you an e-mail to reset your password."))
        // After a successful send, the same sign-in instance is back on top.
        assertSame(signIn, current(main))
    }

    @Test
    fun aMemberWhoseTermsAreOpenAcceptsThemBeforeCheckout() {
        val (main, signIn) = signInScreen()
        signIn.requireView().type(R.id.account_sign_in_email_edit_text, "ben.keller@example.com")
        signIn.requireView().type(R.id.account_sign_in_password_edit_text, "Herbst#2024")
        signIn.requireView().findViewById<Button>(R.id.account_sign_in_login_button).performClick()
        AppStart.settle(30)
        // This member still has open terms, so the login leads to the terms screen before the
        // checkout.
        AppStart.settleUntil { current(main) is TermsAndConditionsFragment }

        assertTrue(current(main) is TermsAndConditionsFragment)
        click(main, "Accept and continue", 30)
        AppStart.settleUntil { current(main) is CheckoutFragment }
        val checkout = current(main)!!
        // Accepting the terms continues to the same checkout target as a plain login.
        assertTrue(checkout.arguments!!.getString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL")!!.endsWith("/checkout"))
    }

    @Test
    fun theEmailCheckSendsARegisteredAddressBackToTheSignInAndANewOneOnToTheSignUp() {
        val (main, signIn) = signInScreen()
        // The register button opens the e-mail check, not the full sign-up.
        signIn.requireView().findViewById<Button>(R.id.account_sign_in_register_button).performClick()
        AppStart.settle(10)
        AppStart.settleUntil { current(main) is AccountSignUpEmailFragment }
        assertTrue(current(main) is AccountSignUpEmailFragment)

        // This is the imported AppStart.type, called with the activity, not the View extension
        // above.
        type(main, 0, "neu@example.com")
        click(main, "Continue", 20)
        AppStart.settleUntil { AppStart.textsOnScreen(main).contains("Continue to sign-up") }
        // A new address is offered the way on to the sign-up.
        assertTrue(AppStart.textsOnScreen(main).contains("Continue to sign-up"))

        // The same field now gets an address the backend already knows.
        type(main, 0, "anna.berger@example.com")
        click(main, "Continue", 20)
        AppStart.settleUntil { AppStart.textsOnScreen(main).contains("There is already an account with this e-mail address.") }
        assertTrue(AppStart.textsOnScreen(main).contains("There is already an account with this e-mail address."))
        click(main, "Log in instead")
        assertSame(signIn, current(main))
        // "Log in instead" returns to the very same sign-in instance, with the checked address
        // filled in.
        assertEquals("anna.berger@example.com", signIn.requireView().findViewById<EditText>(R.id.account_sign_in_email_edit_text).text.toString())
    }
}
