package preferences

import android.content.Context
import android.content.SharedPreferences
import crypto.Crypto

/**
 * An access facility that contains information about secure (encrypted) preferences.
 */
class SecurePreferences(
    context: Context,
    fileName: String,
    oldSharedPreferences: SharedPreferences,
    crypto: Crypto,
    migration: Migration
) {
    /**
     * @return The secure preferences for the current application context
     */
    val preferences: SharedPreferences =
        EncryptedPreferences(context, fileName, crypto).apply {
            // Runs on every construction, copying old preferences into the encrypted store before
            // preferences is exposed.
            migration.migrate(oldSharedPreferences, this)
        }
}
