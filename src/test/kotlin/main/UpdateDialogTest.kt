package main

import android.widget.TextView
import app.navigation4.MainTab
import com.priritra.landevia.R
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import testing.AppStart
import testing.AppTestRunner
import testing.TestBackend

/** The shop's session data says the app's version expired: the main screen asks for the update, and keeps asking. */
@RunWith(AppTestRunner::class)
class UpdateDialogTest {

    @Test
    fun anExpiredVersionAsksForTheUpdate() {
        URL("${TestBackend.url}/oldest-app-version?version=2026.1.1").readText()
        val main = AppStart.launch()
        // Opening a tab syncs the session data.
        AppStart.tap(main, MainTab.SEARCH.tabId)

        assertTrue(AppStart.settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.reminder_dialog_message), dialog.findViewById<TextView>(android.R.id.message).text)
        dialog.dismiss()
        AppStart.settle(5)
        AppStart.settleUntil { ShadowDialog.getLatestDialog().isShowing }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
