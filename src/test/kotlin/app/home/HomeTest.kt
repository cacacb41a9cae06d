package app.home

import android.app.Activity
import android.content.ClipboardManager
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.priritra.landevia.R
import com.priritra.landevia.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppStart
import testing.AppTestRunner

/** The home tab from the start (a returning user in Germany, in German), over stubs/backend's home. */
@RunWith(AppTestRunner::class)
class HomeTest {

    @Test
    fun theFirstTabShowsTheWidgetsOfTheBackend() {
        val texts = AppStart.textsOnScreen(AppStart.launch())

        assertTrue(texts.toString(), texts.containsAll(listOf(
            "Willkommen bei Landevia!", "10 % auf alles", "Damen", "Herren", "Kinder", "Neue Saison", "Kleider",
            "Click & Collect in jeder Filiale. Filialen",
        )))
    }

    @Test
    fun theGenderBarSwitchesItsTeasersAndIsRemembered() {
        val home = AppStart.launch()
        tap(home) { it.startsWith("Herren,") }
        assertTrue(AppStart.textsOnScreen(home).contains("Hemden"))
        assertFalse(AppStart.textsOnScreen(home).contains("Kleider"))

        assertTrue(AppStart.textsOnScreen(AppStart.launch()).contains("Hemden"))
    }

    @Test
    fun aTeaserOpensItsLink() {
        val home = AppStart.launch()
        tap(home) { it == "Jetzt einkaufen" }

        // The home opens its links in the web view (a placeholder while WebViewFragment is out of the build).
        val opened = (home as FragmentActivity).supportFragmentManager.fragments.last()
        assertEquals("landevia://shop/pop?categoryId=women", opened.arguments?.getString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL"))
        assertFalse(AppStart.textsOnScreen(home).contains("Jetzt einkaufen"))
    }

    @Test
    fun aClosedBannerStaysClosedAfterARestart() {
        val home = AppStart.launch()
        tap(home) { it == "Schließen Information" }

        assertFalse(AppStart.textsOnScreen(AppStart.launch()).any { it.startsWith("Click & Collect") })
    }

    @Test
    fun theVoucherCodeLandsOnTheClipboard() {
        val home = AppStart.launch()
        tap(home) { it == "Code kopieren SPRING10" }

        val clip = home.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("SPRING10", clip.getItemAt(0).text)
        assertTrue(AppStart.textsOnScreen(home).toString(), AppStart.textsOnScreen(home).contains("Code in die Zwischenablage kopiert"))
    }

    @Test
    fun aLoginReloadsTheHomeWhichThenGreetsByName() {
        val main = AppStart.launch("landevia://basket/login") as MainActivity
        // The home tab was loaded for a guest before the login.
        assertTrue(main.supportFragmentManager.fragments.any { it is PersonalizedAppHomeFragment })
        val signIn = main.navigationManager.controller.currentFragment!!.requireView()
        signIn.findViewById<EditText>(R.id.account_sign_in_email_edit_text).setText("anna.berger@example.com")
        signIn.findViewById<EditText>(R.id.account_sign_in_password_edit_text).setText("Sommer#2024")
        signIn.findViewById<Button>(R.id.account_sign_in_login_button).performClick()
        AppStart.settle(30)

        AppStart.tap(main, "home_tab")
        assertTrue(AppStart.textsOnScreen(main).contains("Schön, dass du da bist, Anna!"))
    }

    private fun tap(activity: Activity, label: (String) -> Boolean) = AppStart.touch(activity.window.decorView, label)
}
