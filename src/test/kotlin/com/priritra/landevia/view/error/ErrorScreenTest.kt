package com.priritra.landevia.view.error

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.AppTestRunner

/** The error screen (J32) that the app's crash handler opens. */
@RunWith(AppTestRunner::class)
class ErrorScreenTest {

    @Test
    fun anErrorThatNoScreenCatchesOpensTheErrorScreen() {
        val main = AppStart.launch()
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("broken"))

        val error = AppStart.follow(shadowOf(main).nextStartedActivity)
        val texts = AppStart.textsOnScreen(error)
        assertTrue(texts.toString(), error is ErrorActivity && texts.containsAll(listOf("Something went wrong", "Try again")))
        // A guest has no membership card to show offline.
        assertFalse(texts.contains("Show my membership card"))
    }
}
