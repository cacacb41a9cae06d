/*
 * Sends a customer's birthdate to the backend and returns the saved birthdate model from the
 * response.
 */
package app.myaccount.datasource

import app.core.getBodyOrThrow
import app.myaccount.api.BirthdateApiService
import com.landevia.data.myaccount.model.BirthDateDataModel
import com.landevia.data.myaccount.model.BirthDateRequestBody
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson

class BirthdateNetworkDataSource(
    private val configManager: ConfigurationManager,
    private val birthdateApiService: BirthdateApiService,
    private val gson: Gson,
) {
    suspend fun saveUserBirthdate(requestBody: BirthDateRequestBody?): BirthDateDataModel {
        // The display code is the configured country code, not configManager.displayIsoCode.
        val displayIsoCode = configManager.countryIsoCode
        // The webshop ISO code from remote config wins over the app language.
        val languageIsoCode = configManager.applicationConfiguration.remote_config.webshop_isocode
            ?: configManager.languageIsoCode
        // The optional request body is passed through unchanged, and only the data part of the
        // response body, unwrapped with the shared Gson, is returned.
        return birthdateApiService.saveBirthdate(displayIsoCode, languageIsoCode, requestBody)
            .getBodyOrThrow(gson).data
    }
}
