/*
 * Shows or hides a bottom navigation view based on two inputs: a flag in the current fragment's
 * arguments, and whether the soft keyboard is on screen. updateFromFragment stores the flag in the
 * shared visible field and applies it later through a main-looper post with a 1 ms delay. The
 * insets listener reads the same field. It forces the view GONE while the IME is visible and
 * restores the stored choice once the keyboard is gone.
 */
package app.bottomnav

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/**
 * Controller class that handles bottom navigation visibility and behavior.
 */
class BottomNavigationController(
    private val bottomNavigation: View
) {
    private var visible = true

    /**
     * Update visibility based on fragment arguments
     */
    fun updateFromFragment(fragment: Fragment) {
        val arguments = fragment.arguments
        // The view is visible unless arguments exist and set the hide flag, so a fragment with no
        // arguments keeps the navigation shown.
        visible = arguments == null || !arguments.getBoolean("com.priritra.landevia.BaseMvpFragment.HIDE_BOTTOM_NAVIGATION")

        Handler(Looper.getMainLooper()).postDelayed({ applyVisibility() }, 1L)
    }

    /**
     * Apply the current visibility state
     */
    private fun applyVisibility() {
        if (visible) {
            bottomNavigation.visibility = View.VISIBLE
        } else {
            bottomNavigation.visibility = View.GONE
        }
    }

    /**
     * Create a listener to handle IME (keyboard) visibility changes
     */
    fun createInsetsListener(): View.OnApplyWindowInsetsListener {
        return View.OnApplyWindowInsetsListener { v, insets ->
            val windowInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, v)
            val keyboardShown = windowInsets.isVisible(WindowInsetsCompat.Type.ime())

            if (keyboardShown) {
                bottomNavigation.visibility = View.GONE
            } else {
                bottomNavigation.visibility = if (visible) View.VISIBLE else View.GONE
            }

            v.onApplyWindowInsets(insets)
        }
    }
}
