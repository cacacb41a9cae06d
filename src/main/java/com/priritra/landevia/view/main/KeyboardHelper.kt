/*
 * Hides the soft keyboard and keeps the window token of the last focused view it was given, so a
 * later call with no focus can still close the keyboard for that window.
 */
package com.priritra.landevia.view.main

import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager

class KeyboardHelper {
    private var windowToken: IBinder? = null

    fun hideKeyboard(currentFocus: View?, source: Activity) {
        val imm = source.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (currentFocus == null) {
            // This does nothing until some earlier call has passed a focused view.
            windowToken?.let { imm.hideSoftInputFromWindow(it, 0) }
        } else {
            windowToken = currentFocus.windowToken
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }
}
