package linkcollection

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation4.MainTab
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagKeys
import com.priritra.landevia.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppStart
import testing.AppTestRunner

/** A link collection of the account tab (J21): its screen lists the links, and a link opens as a web page with its text as the title. */
@RunWith(AppTestRunner::class)
class AccountLinkCollectionTest {

    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        fun walk(view: View): List<SemanticsNode> = when {
            !view.isShown -> emptyList()
            view is ViewRootForTest -> all(view.semanticsOwner.rootSemanticsNode)
            view is ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(activity.window.decorView)
    }

    private fun click(activity: Activity, text: String) {
        nodes(activity).last { node ->
            SemanticsActions.OnClick in node.config && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.settle(10)
    }

    @Test
    fun theLegalCollectionListsItsLinksAndOpensOne() {
        val defaults = Firebase.remoteConfig.setDefaultsAsync(mapOf(FeatureFlagKeys.newMyAccountEnabled to true))
        val main = AppStart.launch() as MainActivity
        while (!defaults.isComplete) AppStart.settle(1)
        AppStart.tap(main, MainTab.ACCOUNT.tabId)
        AppStart.settle(10)
        nodes(main).first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 5000f)
        AppStart.settle(5)

        click(main, "Legal")
        assertTrue(main.navigationManager.controller.currentFragment is AccountLinkFragment)
        assertTrue(AppStart.textsOnScreen(main).toString(), AppStart.textsOnScreen(main).containsAll(listOf("legal", "Terms and conditions", "Privacy policy")))

        click(main, "Privacy policy")
        val page = main.navigationManager.controller.currentFragment!!.requireArguments()
        assertEquals("/privacy", page.getString("com.priritra.landevia.WebViewFragment.WEB_VIEW_TARGET_URL"))
        assertEquals("Privacy policy", page.getString("com.priritra.landevia.BaseMvpFragment.TOOLBAR_TITLE"))
    }
}
