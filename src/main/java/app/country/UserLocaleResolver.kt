/*
 * Resolves a two-letter country and language: the country comes from the SIM, then the network,
 * else the first configured locale, and the language from a matching available locale or that
 * configured locale.
 */
package app.country

import android.content.Context
import android.telephony.TelephonyManager
import com.landevia.data.country.language.selection.model.UserLocaleDataModel
import java.util.Locale

class UserLocaleResolver(private val context: Context) {

    private fun getCurrentLocale(): Locale? {
        return context.resources.configuration.locales[0]
    }

    /**
     * The SIM code wins over the network code; returns null when neither is two letters long.
     */
    private fun findCountryCode(): String? {
        val telephonyManager = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)

        val simCountryIso = telephonyManager.simCountryIso
        if (isValidCountryCode(simCountryIso)) {
            return simCountryIso.lowercase(Locale.ROOT)
        }

        val networkCountryIso = telephonyManager.networkCountryIso
        if (isValidCountryCode(networkCountryIso)) {
            return networkCountryIso.lowercase(Locale.ROOT)
        }

        return null
    }

    /**
     * Only checks the length and is also applied to language codes, so null or "usa" fails.
     */
    private fun isValidCountryCode(aIsoCode: String?): Boolean = aIsoCode?.length == 2

    suspend fun getUserLocale(): UserLocaleDataModel {
        val countryCode = findCountryCode()

        val (countryCodeNormalized, languageCodeNormalized) = if (countryCode == null) {
            val locale = getCurrentLocale()
            locale?.country?.lowercase(Locale.ROOT) to locale?.language?.lowercase(Locale.ROOT)
        } else {
            // Takes the first available locale whose country matches, so the language depends on
            // the platform's locale order.
            val locale = Locale.getAvailableLocales()
                .filter { l -> l.country.lowercase(Locale.ROOT) == countryCode }
                .firstOrNull()
            countryCode to locale?.language?.lowercase(Locale.ROOT)
        }

        // A three-letter language such as "fil" or an empty country fails here and gives the
        // default model.
        return if (isValidCountryCode(countryCodeNormalized) && isValidCountryCode(languageCodeNormalized)) {
            UserLocaleDataModel(
                countryIsoCode = countryCodeNormalized,
                languageIsoCode = languageCodeNormalized
            )
        } else {
            UserLocaleDataModel()
        }
    }
}
