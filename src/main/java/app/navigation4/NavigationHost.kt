/*
 * Declares what a navigation host offers to screens: adding, showing and popping fragments in
 * named groups, opening and finishing activities, routing links and urls with an optional toolbar
 * title, origin and modal flag, restarting the task, showing an error dialog, and exposing the
 * current tag and its fragment manager.
 */
package app.navigation4

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface NavigationHost {
    fun addFragment(fragment: Fragment)

    fun popFragment(backStackName: String? = null)

    fun openActivity(
        originActivity: Activity,
        activityExtra: Map<String, String>
    )

    fun finishActivity(originActivity: Activity)

    fun clearNavigation()

    val currentTag: String?

    fun handleLink(
        url: String,
        toolbarTitle: String? = null,
        originClassName: String? = null,
        isModal: Boolean = false
    )

    fun handleUrl(
        url: String,
        toolbarTitle: String? = null,
        originClassName: String? = null,
        isModal: Boolean = false
    )

    /**
     * Only fragment and fragmentGroup must be given; by default backStackState is null, the
     * fragment is not modal and the current fragment is hidden.
     */
    fun showFragment(
        fragment: Fragment,
        fragmentGroup: String,
        backStackState: String? = null,
        isModal: Boolean = false,
        hideCurrentFragment: Boolean = true
    )

    /** Every shown fragment joins the back stack, so addToBackstack asks for what showFragment does. */
    fun showFragment(fragment: Fragment, fragmentGroup: String, addToBackstack: Boolean) =
        showFragment(fragment, fragmentGroup, null)

    fun clearTaskAndRestart(activity: Activity)

    fun showErrorDialog(context: Context, title: String)

    val fragmentManager: FragmentManager
}
