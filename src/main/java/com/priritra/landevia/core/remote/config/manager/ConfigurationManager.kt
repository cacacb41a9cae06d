/*
 * Keeps the app's country, language, display and tracking settings in SharedPreferences and holds
 * the in-memory remote configurations. setCountryLanguageValues writes the codes in uppercase and
 * the getters return them in lowercase, so callers never see the stored case. The display code
 * falls back to the country code when its key is absent. Saving the codes also sets the
 * process-wide default Locale.
 */
package com.priritra.landevia.core.remote.config.manager

import android.content.SharedPreferences
import com.priritra.landevia.core.remote.config.AppConfiguration
import com.priritra.landevia.core.remote.config.EmptyContenfulAppConfiguration
import com.priritra.landevia.core.remote.config.EmptyMyAccountConfiguration
import com.priritra.landevia.core.remote.config.MyAccountConfiguration
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagProvider
import java.util.Locale

class ConfigurationManager(featureFlagProvider: FeatureFlagProvider, private val sharedPreferences: SharedPreferences) {
    companion object {
        const val AppVersionName = "APP_VERSION_NAME"
        const val DefaultCountryIso = ""
        const val DefaultLanguageIso = ""
        const val PrefsApplicationOnboardingDone = "PREFS_APPLICATION_ONBOARDING_DONE"
        const val PrefsConfigCountryIso = "PREFS_CONFIG_COUNTRY_ISO"
        const val PrefsConfigDisplayIso = "PREFS_CONFIG_DISPLAY_ISO"
        const val PrefsConfigLanguageIso = "PREFS_CONFIG_LANGUAGE_ISO"
        const val PrefsConfigTrackingEnabled = "PREFS_CONFIG_TRACKING_ENABLED"
        const val PrefsFirstName = "PREFS_FIRST_NAME"
        const val PrefsMembershipID = "PREFS_MEMBERSHIP_ID"
        const val PrefsMembershipTermsAccepted = "PREFS_MEMBERSHIP_TERMS_ACCEPTED"
        const val PrefsUtilityCartCount = "PREFS_UTILITY_CART_COUNT"
        const val PrefsUtilityWishlist = "PREFS_UTILITY_WISHLIST"
    }

    var firstAppStart = true
    /**
     * Both start as empty configurations, so readers get a non-null object before the real ones
     * are assigned.
     */
    var applicationConfiguration: AppConfiguration = EmptyContenfulAppConfiguration()
    var myAccountConfiguration: MyAccountConfiguration = EmptyMyAccountConfiguration()

    //language accessors
    val countryIsoCode: String get() {
        val iso = sharedPreferences.getString(PrefsConfigCountryIso, DefaultCountryIso)
        // A missing key yields the empty default and a null result yields an empty string; a code
        // saved as "DE" comes back as "de".
        return iso?.lowercase(Locale.ROOT) ?: ""
    }

    // display iso has preference over country iso
    val displayIsoCode: String get() {
        // The default is the country code, so after setCountryLanguageValues removes the display
        // key, a stored country "AT" makes this return "at".
        return (sharedPreferences.getString(PrefsConfigDisplayIso, countryIsoCode) ?: countryIsoCode).lowercase(Locale.ROOT)
    }

    val languageIsoCode: String get() {
        val iso = sharedPreferences.getString(PrefsConfigLanguageIso, DefaultLanguageIso)
        return iso?.lowercase(Locale.ROOT) ?: ""
    }

    fun getTrackingEnabled(): Boolean {
        return sharedPreferences.getBoolean(PrefsConfigTrackingEnabled, false)
    }

    fun setTrackingEnabled(enabled: Boolean) {
        sharedPreferences.edit().let {
            it.putBoolean(PrefsConfigTrackingEnabled, enabled)
            // commit writes synchronously, so the flag is on disk before this returns.
            it.commit()
        }
    }

    fun setCountryLanguageValues(countryIsoCode: String, languageIsoCode: String, displayIsoCode: String, forceSync: Boolean = false) {
        sharedPreferences.edit().let {
            it.putString(PrefsConfigCountryIso, countryIsoCode.uppercase(Locale.ROOT))
            it.putString(PrefsConfigLanguageIso, languageIsoCode.uppercase(Locale.ROOT))
            // remove display iso from preferences if display iso is an empty string
            when (displayIsoCode.isEmpty()) {
                true -> it.remove(PrefsConfigDisplayIso)
                false -> it.putString(PrefsConfigDisplayIso, displayIsoCode.uppercase(Locale.ROOT))
            }

            // forceSync picks a blocking commit over apply, which writes to disk in the
            // background; later reads through this preferences object see the new values either
            // way.
            if (forceSync) {
                it.commit()
            } else {
                it.apply()
            }
            // Runs whether or not forceSync is set; for example ("de", "AT") becomes Locale("de",
            // "at") as the JVM-wide default.
            val locale = Locale(languageIsoCode.lowercase(Locale.ROOT), countryIsoCode.lowercase(Locale.ROOT))
            Locale.setDefault(locale)
        }
    }
}
