package app.cookie

import java.util.Locale

data class CookieDataModel(val name: String, private val value: String) {
    /**
     * Case-insensitive prefix match, so "wc_userActivity_5" counts as authentication.
     */
    fun isAuthenticationCookie(): Boolean {
        return (name.toUpperCase(Locale.ROOT)
            .startsWith("WC_AUTHENTICATION_".toUpperCase(Locale.ROOT))
            or name.toUpperCase(Locale.ROOT)
            .startsWith("WC_USERACTIVITY_".toUpperCase(Locale.ROOT)))
    }
}
