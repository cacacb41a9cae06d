/*
 * Launches the app's home, waits for a text from the backend's home widgets, then clicks a
 * teaser's info by its content description. The test follows the intent that this starts and
 * checks that it opens a BottomSheetActivity showing the teaser's detail text.
 */
package com.priritra.landevia.view.main

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import testing.AppTestRunner

/** The info of a home teaser, shown in a bottom sheet. */
@RunWith(AppTestRunner::class)
class BottomSheetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theInfoOfAHomeTeaserOpensInABottomSheet() {
        val home = AppStart.launch()
        // The home's widgets from the backend.
        AppStart.settleUntil { AppStart.textsOnScreen(home).contains("Willkommen bei Landevia!") }
        // The teaser may lie below the visible area, so it is scrolled into view before the click.
        compose.onNodeWithContentDescription("Ab 50 € Einkaufswert").performScrollTo().performClick()

        // The click only records an intent, and follow starts the activity that the intent names.
        val sheet = AppStart.follow(shadowOf(home).nextStartedActivity)
        assertTrue(sheet is BottomSheetActivity)
        assertTrue(AppStart.textsOnScreen(sheet).contains("Gilt bis Sonntag, nicht mit anderen Aktionen kombinierbar."))
    }
}
