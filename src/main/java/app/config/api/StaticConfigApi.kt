/*
 * Retrofit endpoint fetching static configuration files for one country and language, returning
 * the raw Response so callers can check the HTTP status before reading the wrapped body.
 */
package app.config.api

import com.priritra.landevia.core.base.model.MobileApiResponse
import com.priritra.landevia.core.remote.config.ContenfulAppConfigurationImpl
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.Response

interface StaticConfigApi {
    @GET("api/mobile/v3/countries/{country}/languages/{language}/static/config-files")
    suspend fun getStaticConfigFiles(
        @Path("country") countryIsoCode: String?,
        @Path("language") languageIsoCode: String?
    ): Response<MobileApiResponse<ContenfulAppConfigurationImpl>>
}
