/*
 * Fetches the app configuration from the static config API for a given config id and version,
 * either of which may be null and is passed on unchanged.
 */
package app.configuration.datasource

import app.config.api.StaticConfigApi
import app.core.getBodyOrThrow
import app.core.retryWithTimeOut
import com.priritra.landevia.core.base.model.MobileApiResponse
import com.priritra.landevia.core.remote.config.AppConfiguration
import com.priritra.landevia.core.remote.config.ContenfulAppConfigurationImpl
import com.priritra.landevia.core.remote.config.NetworkContenfulAppConfiguration
import com.google.gson.Gson

class AppConfigurationNetworkDataSource constructor(
    private val appConfigurationApiService: StaticConfigApi, private val gson: Gson
) {
    suspend fun getAppConfiguration(
        configId: String?, version: String?
    ): AppConfiguration {
        // Both the request and the body extraction run inside the block, so a throw from
        // getBodyOrThrow also happens within retryWithTimeOut.
        val configuration = retryWithTimeOut {
            val response = appConfigurationApiService.getStaticConfigFiles(configId, version)
            response.getBodyOrThrow(gson).data
        }
        return NetworkContenfulAppConfiguration(data = configuration).data
    }
}
