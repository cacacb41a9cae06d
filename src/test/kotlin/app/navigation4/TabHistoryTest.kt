package app.navigation4

import androidx.fragment.app.Fragment
import com.priritra.landevia.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppStart
import testing.AppTestRunner

/** Each tab keeps its own history, and back walks it, then the tabs in the order they were used. */
@RunWith(AppTestRunner::class)
class TabHistoryTest {

    @Test
    fun tabsKeepTheirHistoryAndBackGoesThroughIt() {
        val activity = AppStart.launch() as MainActivity
        val navigation = activity.navigationManager

        AppStart.tap(activity, MainTab.SEARCH.tabId)
        val shopRoot = navigation.controller.currentFragment
        val screen = Fragment()
        navigation.showFragment(screen, MainTab.SEARCH.group)
        AppStart.settle(5)

        AppStart.tap(activity, MainTab.NEWS.tabId)
        assertEquals(MainTab.NEWS.ordinal, navigation.controller.currentSection)
        AppStart.tap(activity, MainTab.SEARCH.tabId)
        assertSame(screen, navigation.controller.currentFragment)

        activity.onBackPressed()
        AppStart.settle(5)
        AppStart.settleUntil { navigation.controller.currentFragment === shopRoot }
        assertSame(shopRoot, navigation.controller.currentFragment)
        activity.onBackPressed()
        AppStart.settle(5)
        AppStart.settleUntil { navigation.controller.currentSection == MainTab.NEWS.ordinal }
        assertEquals(MainTab.NEWS.ordinal, navigation.controller.currentSection)

        // Back at a tab's root goes to the tab used before it, not to the tab at that place in the history.
        AppStart.tap(activity, MainTab.ACCOUNT.tabId)
        AppStart.tap(activity, MainTab.SEARCH.tabId)
        activity.onBackPressed()
        AppStart.settleUntil { navigation.controller.currentSection == MainTab.ACCOUNT.ordinal }
        assertEquals(MainTab.ACCOUNT.ordinal, navigation.controller.currentSection)
    }
}
