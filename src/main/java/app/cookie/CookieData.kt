/*
 * Holds a cookie's name and its private value, and checks whether the name starts, in any letter
 * case, with either of two authentication prefixes.
 */
package app.cookie

import java.util.Locale

data class CookieData(val name: String, private val value: String) {
    /**
     * Case-insensitive prefix match, so "wc_userActivity_5" counts as authentication.
     */
    fun isAuthenticationCookie(): Boolean {
        // Both sides are upper-cased with Locale.ROOT, so the check gives the same answer under
        // every device locale.
        return (name.uppercase(Locale.ROOT)
            .startsWith("WC_AUTHENTICATION_".uppercase(Locale.ROOT))
            or name.uppercase(Locale.ROOT)
            .startsWith("WC_USERACTIVITY_".uppercase(Locale.ROOT)))
    }
}
