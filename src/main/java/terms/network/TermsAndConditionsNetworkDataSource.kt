/*
 * Fetches the account terms and conditions for the configured country and maps the JSON reply into
 * a data model. The country code comes straight from the configuration manager. The second code
 * prefers the webshop value from remote config and falls back to the configured language code when
 * that value is null.
 */
package terms.network

import app.core.getBodyOrThrow
import com.landevia.data.terms.and.conditions.model.TermsAndConditionsDataModel
import com.landevia.data.terms.and.conditions.model.mapper.mapToTermsAndConditionsDataModelJsonMapper
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import data.terms.api.TermsApi

class TermsAndConditionsNetworkDataSource(
    private val configManager: ConfigurationManager,
    private val termsAndConditionsApiService: TermsApi,
    private val gson: Gson
) {
    suspend fun getTermsAndConditions(): TermsAndConditionsDataModel {
        val countryIsoCode = configManager.countryIsoCode

        // get webshop iso code from remote config
        val webshopIsoCode = configManager
            .applicationConfiguration
            .remote_config
            .webshop_isocode

        // use webshop iso code from remote config as primary value for isoCode
        val isoCode = webshopIsoCode ?: configManager.languageIsoCode
        val response = termsAndConditionsApiService.fetchAccountTerms(countryIsoCode = countryIsoCode, isoCode)
        // The cast throws ClassCastException if the body is not a JsonObject, so mapping never
        // sees another JSON shape.
        val body = response.getBodyOrThrow(gson) as JsonObject
        return mapToTermsAndConditionsDataModelJsonMapper(gson = gson, body)
    }
}
