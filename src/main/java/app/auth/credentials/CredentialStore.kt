/*
 * Keeps the last used email and password in encrypted shared preferences under two fixed keys.
 * saveCredentials writes both in one commit, the getters fall back to an empty string, and
 * clearCredentials removes every key in the preferences, not only these two.
 */
package app.auth.credentials

import androidx.security.crypto.EncryptedSharedPreferences

class CredentialStore(
    private val encryptedSharedPreferences: EncryptedSharedPreferences,
) {
    /**
     * True only if both keys exist and every stored value, including values under any other key,
     * is non-blank.
     */
    fun hasSavedCredentials(): Boolean =
        encryptedSharedPreferences.all.keys.containsAll(listOf(LAST_USED_EMAIL_KEY, LAST_USED_PASSWORD_KEY)) &&
            encryptedSharedPreferences.all.values.all { "$it".isNotBlank() }

    fun clearCredentials() {
        val keys = encryptedSharedPreferences.all.keys
        val editor = encryptedSharedPreferences.edit()
        for (key in keys) {
            editor.remove(key)
        }
        editor.commit()
    }

    fun getLastUsedEmail() = encryptedSharedPreferences.getString(LAST_USED_EMAIL_KEY, "") ?: ""

    fun getLastUsedPassword() = encryptedSharedPreferences.getString(LAST_USED_PASSWORD_KEY, "") ?: ""

    fun saveCredentials(
        email: String,
        password: String,
    ) {
        encryptedSharedPreferences.edit().apply {
            putString(LAST_USED_EMAIL_KEY, email)
            putString(LAST_USED_PASSWORD_KEY, password)
            commit()
        }
    }

    companion object {
        private const val LAST_USED_EMAIL_KEY = "LAST_USED_EMAIL"
        private const val LAST_USED_PASSWORD_KEY = "LAST_USED_PASSWORD"
    }
}
