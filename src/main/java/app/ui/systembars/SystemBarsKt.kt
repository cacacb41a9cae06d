/*
 * Activity extensions that hide the system bars or make the status or navigation bar icons dark
 * for light backgrounds. Each one uses WindowInsetsController on API 30 and above, and the older
 * systemUiVisibility flags below that.
 */
package app.ui.systembars

import android.os.Build
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.WindowInsets
import android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.appcompat.app.AppCompatActivity

/**
 * The annotation tells lint that this getter is an SDK check, so the API 30 calls guarded by it
 * are not flagged.
 */
@get:ChecksSdkIntAtLeast(api = 30)
private val isAtLeastR: Boolean
    get() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

/**
 * Hides the status and navigation bars.
 */
fun AppCompatActivity.hideSystemBars() {
    if (isAtLeastR) {
        // insetsController is nullable, so if the window has none the call is skipped without
        // effect.
        window.insetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
    } else {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = SYSTEM_UI_FLAG_FULLSCREEN or SYSTEM_UI_FLAG_HIDE_NAVIGATION or SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}

/**
 * Make status bar content oriented
 * for use in light background case.
 */
fun AppCompatActivity.setLightStatusBars() {
    if (isAtLeastR) {
        // Passing the same constant as both value and mask sets only that appearance bit and
        // leaves the other appearance bits unchanged.
        window.insetsController?.setSystemBarsAppearance(
            APPEARANCE_LIGHT_STATUS_BARS,
            APPEARANCE_LIGHT_STATUS_BARS
        )
    } else {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

/**
 * Make navigation bar content oriented
 * for use in light background case.
 */
fun AppCompatActivity.setLightNavigationBars() {
    if (isAtLeastR) {
        window.insetsController?.setSystemBarsAppearance(
            APPEARANCE_LIGHT_NAVIGATION_BARS,
            APPEARANCE_LIGHT_NAVIGATION_BARS
        )
    } else {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
}
