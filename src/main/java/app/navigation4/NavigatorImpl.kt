/*
 * Implements NavigationHost by forwarding nearly every call to the injected NavigationManager, so
 * this class keeps no navigation state of its own. Fragment, link and URL requests pass straight
 * through. The two activity methods first build an explicit Intent and then let the manager launch
 * it, each with a different Boolean flag. The current tab tag and the FragmentManager are read
 * from the manager's controller on every access, and only the licences screen is started directly
 * from the given Context.
 */
package app.navigation4

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.priritra.landevia.view.main.BottomSheetActivity
import com.priritra.landevia.view.main.MainActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity

class NavigatorImpl(
    private val navigationManager: NavigationManager,
) : NavigationHost {

    override fun popFragment(backStackName: String?) {
        navigationManager.popFragment(backStackName)
    }

    override fun addFragment(fragment: Fragment) {
        // The fragment is handed to the manager's startQrCodeScan entry point.
        navigationManager.startQrCodeScan(fragment)
    }

    override fun openActivity(originActivity: Activity, activityExtra: Map<String, String>) {
        val intent = Intent(originActivity, BottomSheetActivity::class.java)
        // Only the first map entry is copied into the Intent, and an empty map makes first() throw
        // NoSuchElementException.
        val (key, value) = activityExtra.entries.first()
        intent.putExtra(key, value)
        // Passes false here, while finishActivity passes true; the manager decides what the flag
        // means.
        navigationManager.launchActivity(originActivity, intent, false)
    }

    override fun finishActivity(originActivity: Activity) {
        val intent = Intent(originActivity, MainActivity::class.java)
        navigationManager.launchActivity(originActivity, intent, true)
    }

    override fun clearNavigation() = navigationManager.clearTabs()

    /**
     * The controller's section number indexes MainTab.entries, so section 1 yields the second
     * tab's tabName, and a number outside the entry range throws IndexOutOfBoundsException.
     */
    override val currentTag get() = MainTab.entries[navigationManager.controller.currentSection].tabName

    override fun handleLink(
        url: String,
        toolbarTitle: String?,
        originClassName: String?,
        isModal: Boolean,
    ) = navigationManager.dispatchLink(
        url,
        toolbarTitle,
        originClassName,
        isModal,
    )

    override fun handleUrl(
        url: String,
        toolbarTitle: String?,
        originClassName: String?,
        isModal: Boolean,
    ) = navigationManager.openWebView(
        url,
        toolbarTitle,
        originClassName,
        isModal,
    )

    override fun showFragment(
        fragment: Fragment,
        fragmentGroup: String,
        backStackState: String?,
        isModal: Boolean,
        hideCurrentFragment: Boolean,
    ) = navigationManager.showFragment(fragment, fragmentGroup, backStackState, isModal, hideCurrentFragment)
    override val fragmentManager: FragmentManager get() = navigationManager.controller.fragmentManager

    override fun clearTaskAndRestart(activity: Activity) = navigationManager.restartApp(activity)

    override fun showErrorDialog(context: Context, title: String) {
        // The title goes through the activity's static setter before launch, since no Intent extra
        // carries it.
        OssLicensesMenuActivity.setActivityTitle(title)
        val intent = Intent(context, OssLicensesMenuActivity::class.java)
        context.startActivity(intent)
    }
}
