/*
 * Stores Contentful preview settings in SharedPreferences: a preview id under a fixed key, plus
 * boolean flags keyed by the id strings themselves.
 */
package app.home2

import android.content.SharedPreferences

class ContentfulPreviewPreferences(
    private val sharedPreferences: SharedPreferences,
) {
    fun getPreviewId(): String? = sharedPreferences.getString(PreferenceKeys.PREVIEW_ID, null)

    fun isPreviewEnabled(): Boolean = sharedPreferences.getBoolean(PreferenceKeys.PREVIEW_ENABLED, false)

    /**
     * Writes true under the id itself, asynchronously via apply; a null id changes nothing.
     */
    fun enablePreviewFor(id: String?) {
        id?.let {
            sharedPreferences.edit().putBoolean(it, true).apply()
        }
    }

    fun setPreviewId(id: String?){
        val editor = sharedPreferences.edit()
        editor.putString(PreferenceKeys.PREVIEW_ID, id)
        // commit writes synchronously on the calling thread.
        editor.commit()
    }

    /**
     * True for any id that has no stored true flag.
     */
    fun isNotEnabledFor(id: String?) = !sharedPreferences.getBoolean(id, false)

    private object PreferenceKeys {
        const val PREVIEW_ID = "contentful_preview_id"
        const val PREVIEW_ENABLED = "contentful_preview_enabled"
    }

}
