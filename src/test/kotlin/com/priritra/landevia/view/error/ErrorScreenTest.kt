/*
 * Calls the process's default uncaught-exception handler directly with an IllegalStateException,
 * then follows the activity that the handler started. The tests check the error screen's texts. A
 * guest sees no membership-card button. Once membership preferences are stored, that button starts
 * the barcode activity.
 */
package com.priritra.landevia.view.error

import android.app.Activity
import android.preference.PreferenceManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.landevia.feature.barcode.BarcodeViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.AppTestRunner

/** The error screen that the app's crash handler opens. */
@RunWith(AppTestRunner::class)
class ErrorScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The !! fails the test if no default handler is installed. Robolectric records the activity
     * that the handler starts, and follow opens it in place of the crashed screen.
     */
    private fun crash(main: Activity): Activity {
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("broken"))
        return AppStart.follow(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun anErrorThatNoScreenCatchesOpensTheErrorScreen() {
        val error = crash(AppStart.launch())

        val texts = AppStart.textsOnScreen(error)
        // The message shows every text on the screen if the check fails.
        assertTrue(texts.toString(), error is ErrorActivity && texts.containsAll(listOf("Something went wrong", "Try again")))
        // A guest has no membership card to show offline.
        assertFalse(texts.contains("Show my membership card"))
    }

    @Test
    fun aMemberWhoseCardIsStoredOpensItFromTheErrorScreen() {
        val main = AppStart.launch()
        // commit writes synchronously, so both keys are stored before the crash handler reads
        // them.
        PreferenceManager.getDefaultSharedPreferences(main).edit()
            .putString("PREFS_MEMBERSHIP_ID", "2000123456789").putBoolean("PREFS_MEMBERSHIP_TERMS_ACCEPTED", true).commit()
        val error = crash(main)

        compose.onNodeWithText("Show my membership card").performClick()
        // The card opens as a started BarcodeViewActivity, read from the error activity's recorded
        // intents.
        assertEquals(BarcodeViewActivity::class.java.name, shadowOf(error).nextStartedActivity.component!!.className)
    }
}
