/*
 * Carries out navigation requests from screens. Fragments get arguments stamped on them and are
 * handed to a FragmentController, back-stack pops are forwarded to it, and after each change the
 * listener is told which fragment is now current. Phone, mail and web links, activity launches and
 * a rating prompt go through Android intents; a failure to start a handler becomes a top snackbar
 * message posted on EventBus rather than an exception. controller must be assigned before
 * showFragment, popFragment or resetBackStack run, and loadingDecorator can only be read after
 * initLoadingDecorator.
 */
package app.navigation4

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.R
import app.events.EventBus
import app.navigation3.FragmentController
import app.snackbar.SnackBarGravity
import app.ui.ButtonStyle
import app.ui.MessageContent
import app.util.EmulatorDetector
import app.error.ErrorHandler
import core.loading.LoadingDecorator
import tracking.TrackingManager

abstract class FragmentNavigator {

    /**
     * Optional: when null, navigation still happens but nobody is notified.
     */
    var listener: FragmentChangeListener? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so every
     * navigation method fails until it is set.
     */
    lateinit var controller: FragmentController

    /**
     * Built by initLoadingDecorator, which passes this navigator into the decorator.
     */
    lateinit var loadingDecorator: LoadingDecorator

    /**
     * User can start a dial intent by clicking on a phone number.
     * For this Intent.ACTION_DIAL is used.
     */
    private fun dialNumber(activity: FragmentActivity, url: String) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
        try {
            activity.startActivity(callIntent)
        } catch (e: Exception) {
            EventBus.post(
                MessageContent(
                    message = activity.getString(R.string.communication_error_phone_app),
                    gravity = SnackBarGravity.TOP,
                    buttonStyle = ButtonStyle.NEGATIVE,
                    false
                )
            )
        }
    }

    /**
     * A mail client will be opened in order to send a mail. If no client is registered an exception is thrown.
     * As recipient the url is given.
     */
    private fun sendEmail(activity: FragmentActivity, url: String) {
        val callIntent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
        // Workaround to disable the mailto links for emaulators
        if (EmulatorDetector.isEmulator()) {
            // Emulators only: if nothing handles the mailto intent, or only the system fallback
            // activity does, the method returns silently and no snackbar is shown.
            val resolveInfo = callIntent.resolveActivity(activity.packageManager)
            val fallbackComponentName =
                ComponentName.unflattenFromString("com.android.fallback/.Fallback")

            val isFallbackActivity = resolveInfo == fallbackComponentName

            val isUnsupportedMailBoxEvent: Boolean = resolveInfo == null
            if (isFallbackActivity || isUnsupportedMailBoxEvent) {
                return
            }
        }

        // On real devices this resolution check is skipped, so a missing mail app shows up here as
        // the caught exception and the mail error message.
        try {
            activity.startActivity(callIntent)
        } catch (e: Exception) {
            EventBus.post(
                MessageContent(
                    message = activity.getString(R.string.communication_error_mail_app),
                    gravity = SnackBarGravity.TOP,
                    buttonStyle = ButtonStyle.NEGATIVE,
                    false
                )
            )
        }
    }

    /**
     * Every URL that is neither mailto nor tel ends up here, and any start failure shows the
     * insecure web request message whatever its cause.
     */
    private fun openInBrowser(activity: FragmentActivity, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            EventBus.post(
                MessageContent(
                    message = activity.getString(R.string.communication_error_insecure_web_request),
                    gravity = SnackBarGravity.TOP,
                    buttonStyle = ButtonStyle.NEGATIVE,
                    false
                )
            )
        }
    }

    /**
     * Acts only when the boolean extra is true. The new-task and clear-task flags make the started
     * activity the only one in a fresh task.
     */
    private fun applyRelaunchFlags(intent: Intent) {
        val shouldRelaunch =
            intent.extras?.getBoolean("RELAUNCH_AND_CLEAR_TASK", false) ?: false
        if (shouldRelaunch) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // getExtras() returns a copy, so the extra has to be removed on the intent itself
            intent.removeExtra("RELAUNCH_AND_CLEAR_TASK")
        }
    }

    /**
     * Relaunch flags are applied before the current activity's extras are merged in, so only a
     * marker the caller put on intent triggers a relaunch. Merged extras overwrite keys of the
     * same name, and the current activity's data URI, when present, replaces intent's data. finish
     * runs after startActivity.
     */
    fun launchActivity(activity: Activity, intent: Intent, finishActivity: Boolean) {
        applyRelaunchFlags(intent)
        activity.intent?.extras?.let { intent.putExtras(it) }
        activity.intent?.data?.let { intent.data = it }
        activity.startActivity(intent)
        if (finishActivity) {
            activity.finish()
        }
    }

    fun initLoadingDecorator(
        root: View,
        trackingmanager: TrackingManager,
        errorHandler: ErrorHandler,
    ) {
        loadingDecorator = LoadingDecorator(root, trackingmanager, this, errorHandler)
    }

    /**
     * The prefix checks are case-sensitive, so "MAILTO:x@y" goes to openInBrowser.
     */
    fun openUrl(activity: FragmentActivity, url: String) {
        if (url.startsWith("mailto:")) {
            sendEmail(activity, url)
        } else if (url.startsWith("tel:")) {
            dialNumber(activity, url)
        } else {
            openInBrowser(activity, url)
        }
    }

    /**
     * After everything is popped, the listener hears about whatever fragment the controller still
     * reports as current, or nothing if there is none.
     */
    fun resetBackStack() {
        controller.popAllFragments()
        controller.currentFragment?.let {
            listener?.onFragmentChanged(it)
        }
    }

    /**
     * The listener is notified even when nothing was popped (popped false), in which case it
     * receives the unchanged current fragment.
     */
    fun popFragment(backStackName: String? = null): Boolean {
        val popped = controller.popBackStack(backStackName)
        controller.currentFragment?.let {
            listener?.onFragmentChanged(it)
        }
        return popped
    }

    /**
     * Tries the store app first, limited to it by setPackage, then falls back to the web page in
     * any handler. If neither resolves, nothing happens.
     */
    private fun openPlayStore(context: Context) {
        val uri = "market://details?id=example.storefront.android"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
            setPackage("com.android.vending")
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        }
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
            return
        }

        val webIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://play.google.com/store/apps/details?id=example.storefront.android")
        )
        if (webIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(webIntent)
        }
    }

    private fun ignoreDialogClick(di: DialogInterface, i: Int) {
        // nothing to do
    }

    private fun rateApp(navigator: FragmentNavigator, context: Context, view: View) {
        navigator.openPlayStore(context)
    }

    private fun showDialog(alertDialog: AlertDialog, di: DialogInterface) {
        alertDialog.show()
    }

    /**
     * The cast holds because this is only registered as the show listener of an AlertDialog.
     * Replacing the button's click listener means a tap opens the store, and the builder's
     * handler, which would dismiss the dialog, no longer runs.
     */
    private fun bindRateButton(navigator: FragmentNavigator, context: Context, di: DialogInterface) {
        val button = (di as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
        button.setOnClickListener {
            rateApp(
                navigator,
                context,
                it
            )
        }
    }

    /**
     * The dialog cannot be cancelled, and its positive button is labelled with the ignore string
     * but opens the store once shown.
     */
    fun showRateDialog(context: Context) {
        val builder = AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert)
            .setTitle(R.string.reminder_dialog_title)
            .setMessage(R.string.reminder_dialog_message)
            .setCancelable(false)
            .setPositiveButton(R.string.reminder_dialog_btn_ignore, DialogInterface.OnClickListener(this::ignoreDialogClick))

        val alertDialog = builder.create()
        // Any dismissal shows the same dialog again, so it stays on screen.
        alertDialog.setOnDismissListener { showDialog(alertDialog, it) }

        val navigator = this
        // The positive button exists only after the dialog is shown, so it is bound in the show
        // listener.
        alertDialog.setOnShowListener { bindRateButton(navigator, context, it) }

        alertDialog.show()
    }

    /**
     * This function shows a fragment.
     *
     * @param fragment               the fragment to be shown
     * @param fragmentGroup          the string template for the calling tab
     * @param backStackState         is the backstack state added to the fragment manager transaction.
     * @param isModal                fragment is shown as a modal windows.
     * @param hideCurrentFragment    boolean which states if the current fragment should be hidden.
     */
    fun showFragment(
        fragment: Fragment,
        fragmentGroup: String,
        backStackState: String? = null,
        isModal: Boolean = false,
        hideCurrentFragment: Boolean = true
    ) {
        // Existing arguments are reused so the caller's keys survive; a new Bundle is used when
        // there are none.
        val args = fragment.arguments ?: Bundle()

        // Only ever set to true, never false, so a reused bundle keeps an earlier true.
        if (controller.getBackStackSize() > 0) {
            args.putBoolean("com.priritra.landevia.BaseMvpFragment.NAVIGATION_UP_ENABLED", true)
        }

        // A value the caller put in the bundle wins. Otherwise it follows isModal, e.g. isModal
        // true with no key gives true.
        if (!args.keySet().contains("com.priritra.landevia.BaseMvpFragment.HIDE_BOTTOM_NAVIGATION")) {
            args.putBoolean("com.priritra.landevia.BaseMvpFragment.HIDE_BOTTOM_NAVIGATION", isModal)
        }

        args.putString("com.priritra.landevia.BaseMvpFragment.FRAGMENT_GROUP", fragmentGroup)
        fragment.arguments = args

        controller.showFragment(fragment, backStackState, isModal, hideCurrentFragment)
        // The listener gets the fragment that was passed in, not controller.currentFragment.
        listener?.onFragmentChanged(fragment)
    }

    /**
     * Forwards the navigator, fragment, group and backStackState; isModal and hideCurrentFragment
     * take their defaults of false and true.
     */
    companion object {
        /**
         * The form the account screens call: the navigator first. Every shown fragment joins the
         * back stack, under backStackState when one is given.
         */
        fun showFragment(
            navigator: FragmentNavigator,
            fragment: Fragment,
            fragmentGroup: String,
            backStackState: String? = null,
            addToBackstack: Boolean = true
        ) = navigator.showFragment(fragment, fragmentGroup, backStackState)
    }
}
