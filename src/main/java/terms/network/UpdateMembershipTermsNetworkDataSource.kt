/*
 * Sends the user's acceptance or rejection of the membership terms and maps the JSON reply into a
 * data model. It resolves its codes the same way the terms fetch does: country from the
 * configuration manager, and the webshop code from remote config with the language code as
 * fallback. The request body carries only the accepted flag.
 */
package terms.network

import app.core.getBodyOrThrow
import com.landevia.data.terms.and.conditions.model.UpdateMembershipTermsDataModel
import com.landevia.data.terms.and.conditions.model.UpdateMembershipTermsRequestBody
import com.landevia.data.terms.and.conditions.model.mapper.mapToUpdateMembershipTermsJsonMapper
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import data.terms.api.UpdateTermsApi

class UpdateMembershipTermsNetworkDataSource(
    private val configManager: ConfigurationManager,
    private val updateMembershipTermsApiService: UpdateTermsApi,
    private val gson: Gson
) {
    suspend fun updateMembershipTerms(termsAccepted: Boolean): UpdateMembershipTermsDataModel {
        val countryIsoCode = configManager.countryIsoCode

        // get webshop iso code from remote config
        val webshopIsoCode = configManager
            .applicationConfiguration
            .remote_config
            .webshop_isocode

        // use webshop iso code from remote config as primary value for isoCode
        val isoCode = webshopIsoCode ?: configManager.languageIsoCode
        val body = UpdateMembershipTermsRequestBody(termsAccepted = termsAccepted)
        // The positional arguments must stay in the order of updateAccountTerms' parameters, since
        // only the country is passed by name.
        val response = updateMembershipTermsApiService.updateAccountTerms(
            countryIsoCode = countryIsoCode,
            isoCode,
            body
        )
        // A reply that is not a JsonObject fails here with ClassCastException before mapping.
        val responseBody = response.getBodyOrThrow(gson) as JsonObject
        return mapToUpdateMembershipTermsJsonMapper(gson = gson, responseBody)
    }
}
