package testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/**
 * A finger and a keyboard on the Compose screens that the activity shows (hidden fragments left
 * out), through the semantics actions that accessibility uses.
 */
object ComposeInput {

    /** The merged semantics nodes of the activity's shown Compose views. */
    fun nodes(activity: Activity): List<SemanticsNode> = nodes(activity.window.decorView)

    /** The same in a window of its own, such as a dialog's. */
    fun nodes(root: View): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        fun walk(view: View): List<SemanticsNode> = when {
            !view.isShown -> emptyList()
            view is ViewRootForTest -> all(view.semanticsOwner.rootSemanticsNode)
            view is ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(root)
    }

    /** Taps the last shown element that reads [text], and lets the app settle. */
    fun click(activity: Activity, text: String, settle: Int = 10) = click(activity.window.decorView, text, settle)

    fun click(root: View, text: String, settle: Int = 10) {
        val node = nodes(root).lastOrNull { node ->
            SemanticsActions.OnClick in node.config &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        } ?: throw AssertionError("no $text in ${nodes(root).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(settle)
    }

    /** Types [text] into the shown text field number [field]. */
    fun type(activity: Activity, field: Int, text: String) {
        nodes(activity).filter { SemanticsActions.SetText in it.config }[field].config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString(text))
        AppStart.settle(2)
    }

    /** Scrolls the screen's list down, where a lazy list composes its later entries. */
    fun scrollDown(activity: Activity, pixels: Float = 5000f) {
        nodes(activity).first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, pixels)
        AppStart.settle(5)
    }
}
