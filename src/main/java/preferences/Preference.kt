package preferences

import android.content.SharedPreferences

/**
 * A value kept in [store]; subclasses write, read and remove it there.
 */
abstract class Preference<T>(protected val store: SharedPreferences) {
    abstract fun setValue(store: SharedPreferences, value: T)
    abstract fun getValue(store: SharedPreferences): T
    abstract fun clear(store: SharedPreferences)
}
