package main

import android.widget.TextView
import com.priritra.landevia.R
import com.priritra.landevia.core.session.model.SessionData
import com.priritra.landevia.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import testing.AppStart
import testing.AppTestRunner

/** A session whose data says the app's version expired: the main screen asks for the update, and keeps asking. */
@RunWith(AppTestRunner::class)
class UpdateDialogTest {

    @Test
    fun anExpiredVersionAsksForTheUpdate() {
        val main = AppStart.launch() as MainActivity
        main.showSession(SessionData(appVersionExpired = true))
        AppStart.settle(5)

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(main.getString(R.string.reminder_dialog_message), dialog.findViewById<TextView>(android.R.id.message).text)
        dialog.dismiss()
        AppStart.settle(5)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
