/*
 * Walks the checkout's short sign-up, starting from the basket's login link. It goes through the
 * sign-in screen's register button and the e-mail step, then fills in the short form, whose next
 * button must enable only once the password changes. The view-based screens are driven through
 * their view ids and the Compose steps through AppStart's click and type. The end state is read
 * from the main shell's current fragment and the sign-in fragment's session.
 */
package signup

import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import app.checkout2.CheckoutFragment
import app.resetpassword.AccountSignInFragment
import com.priritra.landevia.R
import com.priritra.landevia.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppStart
import testing.AppTestRunner
import testing.AppStart.click
import testing.AppStart.type

/** The short sign-up in checkout: a new address registers, is signed in and goes on to checkout. */
@RunWith(AppTestRunner::class)
class ShortSignUpTest {

    @Test
    fun aNewAddressSignsUpIsSignedInAndCheckoutOpens() {
        // AppStart puts the link into the launch intent's data.
        val main = AppStart.launch("landevia://basket/login") as MainActivity
        AppStart.settle(10)
        AppStart.settleUntil { main.navigationManager.controller.currentFragment is AccountSignInFragment }
        val signIn = main.navigationManager.controller.currentFragment as AccountSignInFragment
        // The sign-in screen is built from views, so its register button is clicked by id.
        signIn.requireView().findViewById<Button>(R.id.account_sign_in_register_button).performClick()
        AppStart.settle(10)
        // The first text field takes the e-mail.
        type(main, 0, "lena.neu@example.com")
        click(main, "Continue", 20)
        click(main, "Continue to sign-up", 20)
        AppStart.settleUntil { main.navigationManager.controller.currentFragment is AccountSignUpShortFragment }

        val signUp = main.navigationManager.controller.currentFragment as AccountSignUpShortFragment
        val form = signUp.requireView()
        val next = form.findViewById<Button>(R.id.next_btn)
        // The first radio button picks a gender; every field is filled before the password is
        // tried.
        form.findViewById<RadioGroup>(R.id.gender_radio_group).getChildAt(0).performClick()
        form.findViewById<EditText>(R.id.first_name_edittext).setText("Lena")
        form.findViewById<EditText>(R.id.last_name_edittext).setText("Neu")
        form.findViewById<EditText>(R.id.password_edittext).setText("winter")
        AppStart.settle(5)
        // With the password winter, the next button must stay disabled.
        assertFalse(next.isEnabled)

        form.findViewById<EditText>(R.id.password_edittext).setText("Winter#2024")
        AppStart.settle(5)
        // The second password must enable it; settleUntil waits for the form to re-check.
        AppStart.settleUntil { next.isEnabled }
        assertTrue(next.isEnabled)
        next.performClick()
        AppStart.settle(40)
        // The backend has registered and logged in the new address, and the checkout shows.
        AppStart.settleUntil { main.navigationManager.controller.currentFragment is CheckoutFragment }

        // The sign-in fragment from the start still holds the session, which must now be logged
        // in.
        assertTrue(signIn.session.isLoggedIn())
        val checkout = main.navigationManager.controller.currentFragment!!
        assertEquals("lena.neu@example.com", checkout.arguments!!.getString("com.priritra.landevia.SIGN_UP_EMAIL"))
        // The checkout's sign-up e-mail must be the typed address, and its target URL must end in
        // /checkout.
        assertTrue(checkout.arguments!!.getString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL")!!.endsWith("/checkout"))
    }
}
