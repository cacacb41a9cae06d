/*
 * Keeps an activity's support action bar in sync with its title, navigation icon and back-button
 * settings, and can put off moving keyboard focus to a view until later. Each setter stores its
 * value and calls updateToolbar, which reapplies every stored setting. While the activity has no
 * support action bar, that call does nothing. setToolbar installs the toolbar, fetches the
 * AppBarLayout from the host and sends navigation clicks to the activity's back handling.
 * setPendingFocus records a view that applyPendingFocus later passes to focusView.
 */
package appbar

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.appbar.AppBarLayout
import app.appbar.ToolbarHost
import androidx.core.view.children

class AppBarStyle(activityContext: FragmentActivity?) {

    private var pendingFocus: Boolean = false
    private var pendingFocusView: View? = null
    private lateinit var appBarLayout: AppBarLayout
    private var iconResId: Int = 0
    private var titleResId: Int = 0
    private var title: String = ""
    private var showBackButton: Boolean = false
    private var showNavigationIcon: Boolean = false
    /**
     * Throws IllegalStateException at construction when the given activity is null or not an
     * AppCompatActivity.
     */
    private val activity: AppCompatActivity =
        (activityContext as? AppCompatActivity) ?: error("AppbarStyle has to be created with a valid activity.")
    private var toolbar: Toolbar? = null

    private fun updateToolbar() {
        activity.supportActionBar?.apply {
            // A non-empty string title wins over the resource. setTitleRes clears the string, so
            // setTitle("Inbox") followed by setTitleRes(id) shows the resource title.
            if (this@AppBarStyle.title.isNotEmpty()) {
                this.title = this@AppBarStyle.title
            } else if (titleResId != 0) {
                setTitle(titleResId)
                // Only resource titles are marked as an accessibility heading.
                focusTitleView()
            } else {
                setTitle(R.string.appName)
            }
            // An iconResId of 0 makes the action bar fall back to the theme's default up
            // indicator.
            setHomeAsUpIndicator(iconResId)
            setDisplayHomeAsUpEnabled(showBackButton)
            setDisplayShowHomeEnabled(showBackButton)
            toolbar?.setNavigationContentDescription(activity.getString(R.string.backMenu_description))
            setHomeButtonEnabled(showNavigationIcon)
        }
    }

    // Makes the toolbar's title view reachable as an accessibility heading
    private fun focusTitleView() {
        // Takes the first TextView among the toolbar's direct children. If there is none, nothing
        // changes.
        toolbar?.let { it.children }?.filterIsInstance<TextView>()?.firstOrNull()?.let {
            it.isFocusable = true
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            ViewCompat.setAccessibilityHeading(it, true)
        }
    }

    companion object {

        private fun onBackClicked(appBarStyle: AppBarStyle, view: View) {
            appBarStyle.activity.onBackPressed()
        }

        private fun showKeyboard(view: View) {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun applyPendingFocus() {
        if (pendingFocus) {
            focusView(pendingFocusView)
        }
    }

    fun setNavigation(visible: Boolean, @DrawableRes iconResId: Int) {
        this.iconResId = iconResId
        // The single visible flag controls both showing the up arrow and enabling the home button.
        showBackButton = visible
        showNavigationIcon = visible
        updateToolbar()
    }

    fun hide() {
        appBarLayout.visibility = View.GONE
    }

    fun setToolbar(toolbar: Toolbar?) {
        this.toolbar = toolbar
        activity.setSupportActionBar(toolbar)
        // Throws if the activity is not a ToolbarHost. Until this runs, show() and hide() fail
        // because appBarLayout is still uninitialized.
        appBarLayout = (activity as ToolbarHost).getAppBarLayout()
        this.toolbar?.setNavigationOnClickListener { view -> onBackClicked(this, view) }
        updateToolbar()
    }

    fun setPendingFocus(pendingFocusView: View?) {
        this.pendingFocus = true
        this.pendingFocusView = pendingFocusView
    }

    fun setTitleRes(@StringRes titleId: Int) {
        this.title = ""
        this.titleResId = titleId
        updateToolbar()
    }

    fun setTitle(title: String) {
        this.title = title
        updateToolbar()
    }

    fun show() {
        appBarLayout.visibility = View.VISIBLE
    }

    fun focusView(view: View?) {
        // The pending state is cleared before the visibility check, so a null or non-visible view
        // is dropped rather than retried.
        pendingFocus = false
        pendingFocusView = null
        if (view != null && view.visibility == View.VISIBLE) {
            view.requestFocus()
            if (view is EditText) {
                // Places the cursor after the existing text.
                view.setSelection(view.text.length)
            }
            // The keyboard is requested in a later posted message, after the focus request has
            // run.
            view.postDelayed({ showKeyboard(view) }, 1)
        }
    }
}
