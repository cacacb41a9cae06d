/*
 * Defines the calls the account presenter uses to drive the screen. It pushes widget lists through
 * showWidgets and navigates with the open methods, and AccountFragment implements them.
 */
package account

import app.mvp.MvpView
import com.priritra.landevia.core.remote.config.AccountEntry
import com.priritra.landevia.domain.models.WidgetViewModel

interface AccountView : MvpView {
    fun onLogoutClicked()

    fun isNewsletterAccepted(): Boolean

    fun openWebPage(label: String?, url: String?)

    fun onRefresh()

    fun openBirthdayCollection()

    fun onAccountEntryClicked(entry: AccountEntry)

    fun showWidgets(data: List<WidgetViewModel>, animateChanges: Boolean)

    fun openNewsletterSubscription()

    fun openWebPageWithOptions(label: String?, url: String?, maxBrightness: Boolean?)

    fun openAboutPage()

    fun openMembershipLanding()
}
