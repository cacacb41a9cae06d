package app.config.api

import Jh.x_2
import Nh.f_2
import Nh.s_2
import com.priritra.landevia.core.base.model.MobileApiResponse
import com.priritra.landevia.core.remote.config.ContenfulAppConfigurationImpl

/**
 * Fetches static config files for one country and language pair, both given as ISO codes.
 */
interface StaticConfigApi {
    @f_2("api/mobile/v3/countries/{country}/languages/{language}/static/config-files")
    suspend fun getStaticConfigFiles(
        @s_2("country") countryIsoCode: String,
        @s_2("language") languageIsoCode: String
    ): x_2<MobileApiResponse<ContenfulAppConfigurationImpl>>
}
