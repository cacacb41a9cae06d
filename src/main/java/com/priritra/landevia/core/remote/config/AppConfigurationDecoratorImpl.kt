/*
 * Sets per-country NorvaRexData values. updateNorvaRexConfig maps a two-letter country code to a
 * fixed pair of application code and meId held in private constants, and returns other input as it
 * came. This object is the default AppConfigurationDecorator.instance, so callers normally reach
 * it through that interface rather than directly.
 */
package com.priritra.landevia.core.remote.config

import java.util.Locale

object AppConfigurationDecoratorImpl : AppConfigurationDecorator {

    /**
     * Application codes, one per supported country; each is paired in updateNorvaRexConfig with
     * the FID constant of the same suffix.
     */
    private const val MAT_AT: String = "APPLICATION_CODE_AT"
    private const val MAT_BE: String = "APPLICATION_CODE_BE"
    private const val MAT_CH: String = "APPLICATION_CODE_CH"
    private const val MAT_CZ: String = "APPLICATION_CODE_CZ"
    private const val MAT_DE: String = "APPLICATION_CODE_DE"
    private const val MAT_IT: String = "APPLICATION_CODE_IT"
    private const val MAT_ES: String = "APPLICATION_CODE_ES"
    private const val MAT_NL: String = "APPLICATION_CODE_NL"
    private const val MAT_FR: String = "APPLICATION_CODE_FR"
    private const val MAT_PL: String = "APPLICATION_CODE_PL"
    private const val MAT_HU: String = "APPLICATION_CODE_HU"
    private const val MAT_HR: String = "APPLICATION_CODE_HR"
    private const val MAT_RO: String = "APPLICATION_CODE_RO"
    private const val MAT_SK: String = "APPLICATION_CODE_SK"
    private const val MAT_SI: String = "APPLICATION_CODE_SI"

    /**
     * meId values for the same fifteen countries, always set together with the matching MAT
     * constant.
     */
    private const val FID_AT: Int = 68165
    private const val FID_BE: Int = 68191
    private const val FID_CH: Int = 68192
    private const val FID_CZ: Int = 68236
    private const val FID_DE: Int = 68159
    private const val FID_IT: Int = 68186
    private const val FID_ES: Int = 68195
    private const val FID_NL: Int = 68200
    private const val FID_FR: Int = 68198
    private const val FID_HU: Int = 70117
    private const val FID_PL: Int = 68210
    private const val FID_HR: Int = 70115
    private const val FID_RO: Int = 70136
    private const val FID_SK: Int = 70142
    private const val FID_SI: Int = 70140


    /**
     * A null norvaRex always yields null, since every branch either uses a safe call or returns
     * norvaRex itself.
     */
    override fun updateNorvaRexConfig(
        norvaRex: NorvaRexData?,
        countryIsoCode: String
    ): NorvaRexData? {

        // Lowercasing with Locale.ROOT makes the match case-insensitive without locale rules;
        // under a Turkish default locale, IT would lower to a dotless i and miss the it branch.
        // Example: (x, "DE") gives x?.copy(applicationCode = MAT_DE, meId = FID_DE). Any code not
        // listed falls to else and returns norvaRex unchanged.
        return when (countryIsoCode.lowercase(Locale.ROOT)) {
            "at" -> norvaRex?.copy(applicationCode = MAT_AT, meId = FID_AT)
            "be" -> norvaRex?.copy(applicationCode = MAT_BE, meId = FID_BE)
            "ch" -> norvaRex?.copy(applicationCode = MAT_CH, meId = FID_CH)
            "cz" -> norvaRex?.copy(applicationCode = MAT_CZ, meId = FID_CZ)
            "de" -> norvaRex?.copy(applicationCode = MAT_DE, meId = FID_DE)
            "it" -> norvaRex?.copy(applicationCode = MAT_IT, meId = FID_IT)
            "es" -> norvaRex?.copy(applicationCode = MAT_ES, meId = FID_ES)
            "nl" -> norvaRex?.copy(applicationCode = MAT_NL, meId = FID_NL)
            "fr" -> norvaRex?.copy(applicationCode = MAT_FR, meId = FID_FR)
            "pl" -> norvaRex?.copy(applicationCode = MAT_PL, meId = FID_PL)
            "hu" -> norvaRex?.copy(applicationCode = MAT_HU, meId = FID_HU)
            "hr" -> norvaRex?.copy(applicationCode = MAT_HR, meId = FID_HR)
            "ro" -> norvaRex?.copy(applicationCode = MAT_RO, meId = FID_RO)
            "si" -> norvaRex?.copy(applicationCode = MAT_SI, meId = FID_SI)
            "sk" -> norvaRex?.copy(applicationCode = MAT_SK, meId = FID_SK)
            else -> norvaRex
        }

    }

}
