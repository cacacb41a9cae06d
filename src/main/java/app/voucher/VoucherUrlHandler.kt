/*
 * Copies the vouchercode and gender query parameters from a URL into SharedPreferences, once
 * initialize has supplied the preferences.
 */
package app.voucher

import android.content.SharedPreferences
import android.net.Uri

class VoucherUrlHandler {
    companion object {}
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Must run before applyUrlParams, or reading the lateinit property throws
     * UninitializedPropertyAccessException.
     */
    fun initialize(sharedPreferences: SharedPreferences)
    {
       this.sharedPreferences = sharedPreferences
    }
    fun applyUrlParams(url: String)
    {
        // An absent parameter yields null and leaves any stored VoucherCode untouched.
        val voucherCode = Uri.parse(url).getQueryParameter("vouchercode")

        voucherCode?.let {
            val editor = sharedPreferences.edit()
            editor.putString("VoucherCode", voucherCode)
            editor.apply()
        }

        val genderBarSelection = Uri.parse(url).getQueryParameter("gender")

        // A gender value that is no number is not stored.
        genderBarSelection?.toIntOrNull()?.let {
            val editor = sharedPreferences.edit()
            editor.putInt("genderBarSelection", it)
            editor.apply()
        }
    }
}
