/*
 * Loads the customer's account and the account configuration from the backend. getMyAccount
 * chooses its codes the way the other data sources do, with the webshop code overriding the
 * language, and then maps the raw data through Gson. getMyAccountConfiguration takes explicit
 * codes or configManager defaults and runs its request inside retryWithTimeOut.
 */
package app.myaccount.datasource

import app.core.getBodyOrThrow
import app.core.retryWithTimeOut
import app.myaccount.api.MyAccountApiService
import com.landevia.data.myaccount.model.MyAccountDataModel
import com.landevia.data.myaccount.model.mapper.mapToMyAccountDataModel
import com.priritra.landevia.core.remote.config.MyAccountConfiguration
import com.priritra.landevia.core.remote.config.MyAccountConfigurationImpl
import com.priritra.landevia.core.remote.config.MyAccountNetworkConfiguration
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson

class MyAccountDataSource(
    private val configManager: ConfigurationManager,
    private val myAccountApiService: MyAccountApiService,
    private val gson: Gson,
) {
    suspend fun getMyAccount(isNewAccount: Boolean?, isNewsletterAccepted: Boolean?): MyAccountDataModel {
        val displayIsoCode = configManager.countryIsoCode
        val languageIsoCode = configManager.applicationConfiguration.remote_config.webshop_isocode
            ?: configManager.languageIsoCode
        val data = myAccountApiService.getMyAccount(displayIsoCode, languageIsoCode, isNewAccount, isNewsletterAccepted)
            .getBodyOrThrow(gson)
            .data
        // The shared mapper converts the raw data and also receives the Gson instance.
        return mapToMyAccountDataModel(gson, data)
    }

    /**
     * The default arguments are read from configManager on every call and do not apply the webshop
     * override used in getMyAccount.
     */
    suspend fun getMyAccountConfiguration(
        displayIsoCode: String = configManager.displayIsoCode,
        languageIsoCode: String = configManager.languageIsoCode,
    ): MyAccountConfiguration {
        // Both the request and the body unwrap run inside the retryWithTimeOut block, so errors
        // from either step arise inside that block.
        val response: MyAccountConfigurationImpl = retryWithTimeOut {
            val response = myAccountApiService.getMyAccountConfiguration(displayIsoCode, languageIsoCode)
            response.getBodyOrThrow(gson).data
        }
        // The result passes through MyAccountNetworkConfiguration and is returned as the
        // MyAccountConfiguration type.
        return MyAccountNetworkConfiguration(data = response).data
    }
}
