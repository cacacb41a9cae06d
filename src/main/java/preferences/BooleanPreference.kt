/*
 * Reads, writes and removes one boolean in SharedPreferences under the string key fetched once
 * from a TrackingManager at construction.
 */
package preferences

import android.content.SharedPreferences

/**
 * Delegated boolean preference
 */
class BooleanPreference(key: TrackingManager, store: SharedPreferences) :
    Preference<Boolean>(store) {

    /**
     * The key to the shared preference value
     */
    private val key = key.getKey()

    override fun setValue(store: SharedPreferences, value: Boolean) {

        store.edit().putBoolean(key, value).apply()
    }

    override fun getValue(store: SharedPreferences): Boolean {

        // Absent keys read as false, so a cleared value and a stored false look alike.
        return store.getBoolean(key, false)
    }

    override fun clear(store: SharedPreferences) {

        store.edit().remove(key).apply()
    }
}
