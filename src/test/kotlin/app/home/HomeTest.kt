package app.home

import android.app.Activity
import android.content.ClipboardManager
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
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

    /** Taps, as a finger would, the middle of the element whose text or description matches. */
    private fun tap(activity: Activity, label: (String) -> Boolean) {
        val (view, node) = nodes(activity.window.decorView).first { (_, node) ->
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).any(label)
        }
        val center = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, center.x, center.y, 0))
        }
        AppStart.settle(5)
    }

    private fun nodes(view: View): List<Pair<View, SemanticsNode>> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode).map { view to it }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
