package testing

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import com.priritra.landevia.view.main.MainActivity

/** What the user sees and touches in the main shell: the current screen, and taps by text. */
object Screen {

    fun current(activity: Activity): Fragment? = (activity as MainActivity).navigationManager.controller.currentFragment

    /** Taps the Compose element whose text or description matches, and lets the app settle. */
    fun tapText(activity: Activity, steps: Int = 10, label: (String) -> Boolean) {
        val (view, node) = nodes(activity.window.decorView).first { (_, node) ->
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).any(label)
        }
        val click = node.config.getOrNull(SemanticsActions.OnClick)?.action
        if (click != null) click() else {
            // Where the element has no click of its own, the finger lands in its middle.
            val center = node.boundsInRoot.center
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, center.x, center.y, 0))
            }
        }
        settle(activity, steps)
    }

    /** Types into the Compose text field with this test tag, or, with [submit], sends its IME action too. */
    fun type(activity: Activity, testTag: String, text: String, submit: Boolean = false) {
        val node = nodes(activity.window.decorView).map { it.second }.first { it.config.getOrNull(SemanticsProperties.TestTag) == testTag }
        node.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        settle(activity, 20)
        if (submit) node.config[SemanticsActions.OnImeAction].action!!().also { settle(activity, 20) }
    }

    /**
     * Lets the app settle as AppStart.settle does, laying out the Compose content after each step
     * (Robolectric runs Compose's layout only on input otherwise).
     */
    fun settle(activity: Activity, steps: Int) = repeat(steps) {
        AppStart.settle(1)
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
    }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(view: View): List<Pair<View, SemanticsNode>> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode).map { view to it }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
