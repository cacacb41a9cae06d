package myaccount

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.navigation4.MainTab
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagKeys
import com.priritra.landevia.view.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppStart
import testing.AppTestRunner

/** The account tab where the new my-account is switched on (J21), with the login it opens (J15). */
@RunWith(AppTestRunner::class)
class AccountTabTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun accountTab(): MainActivity {
        val defaults = Firebase.remoteConfig.setDefaultsAsync(mapOf(FeatureFlagKeys.newMyAccountEnabled to true))
        val main = AppStart.launch() as MainActivity
        while (!defaults.isComplete) AppStart.settle(1)
        compose.onNodeWithTag(MainTab.ACCOUNT.tabId).performClick()
        AppStart.settle(20)
        return main
    }

    @Test
    fun loggedOutTheTabOffersTheLoginWhichShowsTheMembersAccount() {
        val main = accountTab()
        compose.onNodeWithText("Welcome to Landevia").assertExists()

        compose.onNodeWithText("Log in").performClick()
        AppStart.settle(10)
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("anna.berger@example.com")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("Sommer#2024")
        compose.onAllNodes(hasText("Log in") and hasClickAction()).onLast().performSemanticsAction(SemanticsActions.OnClick)
        AppStart.settle(30)

        compose.onNodeWithText("Hello Anna").assertExists()
        assertTrue(main.navigationManager.controller.currentFragment is MyAccountFragment)
    }
}
