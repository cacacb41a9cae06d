/*
 * Runs the account tab end to end through the AppStart helpers. It launches the main activity,
 * taps the tab, fills the view-based forms and waits for screens to settle. It then checks
 * on-screen texts, the current fragment, started activities and the URLs loaded into web views.
 * tapView covers the view-based list rows by searching the current fragment's view tree for their
 * text. Each test calls launch itself.
 */
package account

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigation4.MainTab
import app.registration.SignUpFragment
import app.screens.AccountEntryListFragment
import app.screens.AccountWebViewFragment
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.landevia.feature.barcode.BarcodeViewActivity
import com.priritra.landevia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.AppTestRunner
import testing.AppStart.click
import testing.AppStart.nodes

/**
 * The account tab with the new my-account left off (its remote flag's default): the overview of the
 * configuration's account sections, its login form, its registration, and the entry lists it opens.
 */
@RunWith(AppTestRunner::class)
class AccountOverviewTest {

    /**
     * Used mostly as an assertion message, so a failing check prints what the screen held.
     */
    private fun texts(activity: Activity) = AppStart.textsOnScreen(activity)

    /** Taps the view that shows [text] in the current screen, as a finger on its row would. */
    private fun tapView(activity: Activity, text: String) {
        // Depth-first search that returns the first TextView, in child order, whose whole text
        // equals the wanted one.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Fails the test here if there is no current fragment or it has no view.
        val screen = AppStart.current(activity)!!.requireView()
        // Scrolls the list down, as a finger would, until the row is laid out.
        repeat(10) { if (find(screen) == null) screen.findViewById<RecyclerView>(R.id.recyclerView).scrollBy(0, 300).also { AppStart.settle(2) } }
        // After at most ten scrolls of 300 pixels (3000 in all), the row must have been found, or
        // this assertion fails.
        var view = find(screen)!!
        // The matching TextView is often a child of the clickable row, so the loop climbs parents
        // until one has a click listener.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        // Settles after the click, before the caller inspects the next screen.
        AppStart.settle(10)
    }

    @Test
    fun theOverviewLogsTheMemberInAndOpensTheEntryListsOfItsFolders() {
        val main = AppStart.launch()
        AppStart.tap(main, MainTab.ACCOUNT.tabId)
        // The Register text marks the logged-out form.
        assertTrue(texts(main).toString(), AppStart.shows(main, "Register"))
        assertTrue(AppStart.current(main) is AccountFragment)

        val form = AppStart.current(main)!!.requireView()
        form.findViewById<TextView>(R.id.nameInput).text = "anna.berger@example.com"
        form.findViewById<TextView>(R.id.emailInput).text = "Sommer#2024"
        // Submits the form. The greeting and the card button then mark the logged-in overview.
        form.findViewById<View>(R.id.buttonSecondary).performClick()
        assertTrue(texts(main).toString(), AppStart.shows(main, "Hello Anna"))
        assertTrue(texts(main).toString(), AppStart.shows(main, "Show my card"))

        AppStart.tap(main, "showBarcodeButton")
        // Robolectric does not start launched activities on its own. The barcode activity is
        // therefore built from the intent that the shadow recorded.
        val card = Robolectric.buildActivity(BarcodeViewActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppStart.settle(20)
        // The card number is looked for in the content descriptions of the card screen's semantics
        // nodes.
        AppStart.settleUntil { nodes(card).any { "7700000001" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        val shown = nodes(card).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertTrue(shown.toString(), shown.contains("7700000001"))

        // Help is a row of the view-based list, so it is tapped through the view tree rather than
        // through click.
        tapView(main, "Help")
        AppStart.settleUntil { texts(main).contains("Help and FAQ") }
        assertTrue(AppStart.current(main) is AccountEntryListFragment)
        assertTrue(texts(main).toString(), texts(main).contains("Help and FAQ"))
        click(main, "Delivery")
        AppStart.settleUntil { texts(main).contains("Delivery times") }
        assertTrue(texts(main).toString(), texts(main).contains("Delivery times"))

        click(main, "Delivery times")
        // The leaf entry opens a web view fragment. Its last loaded URL must begin with the test
        // backend's delivery help path.
        AppStart.settleUntil { AppStart.current(main) is AccountWebViewFragment }
        val page = AppStart.current(main) as AccountWebViewFragment
        val url = shadowOf(AppStart.webViews(page.requireView()).single()).lastLoadedUrl
        assertTrue(url, url.startsWith(testing.TestBackend.url + "/de/de/help/delivery"))
    }

    @Test
    fun registerOpensTheRegistrationWithTheTypedAddress() {
        // Checks that the address typed into the login form is carried into the sign-up's email
        // step.
        val main = AppStart.launch()
        AppStart.tap(main, MainTab.ACCOUNT.tabId)
        assertTrue(texts(main).toString(), AppStart.shows(main, "Register"))
        AppStart.current(main)!!.requireView().findViewById<TextView>(R.id.nameInput).text = "mara.klein@example.com"
        click(main, "Register")

        // A lambda, so each poll reads the current fragment again. It returns null until a
        // SignUpFragment with that input is showing.
        val emailStep = { (AppStart.current(main) as? SignUpFragment)?.view?.findViewById<TextView>(R.id.edtInput) }
        assertTrue(AppStart.settleUntil { emailStep() != null })
        assertEquals("mara.klein@example.com", emailStep()!!.text.toString())
    }
}
