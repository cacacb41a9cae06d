/*
 * Reads and writes preview and account flags in the given SharedPreferences, with every write
 * committed synchronously through commit = true.
 */
package app.preview

import android.content.SharedPreferences
import androidx.core.content.edit

class PreviewPrefs(
    private val prefs: SharedPreferences
) {
    fun enablePreview() {
        prefs.edit(commit = true) { putBoolean("contentful_preview_enabled", true) }
    }

    /**
     * Returns false when the key has never been written.
     */
    fun isCxpAccountEnabled(): Boolean = prefs.getBoolean("cxp_account_enabled", false)


    fun setCxpAccountEnabled(isEnabled: Boolean) {
        prefs.edit(commit = true) { putBoolean("cxp_account_enabled", isEnabled) }
    }

    /**
     * Both keys are removed in one edit, so they are committed together.
     */
    fun clearPreviewState() {
        prefs.edit(commit = true) {
            remove("contentful_preview_enabled")
            remove("contentful_preview_id")
        }
    }
}
