package app.session.api

import com.priritra.landevia.core.base.model.MobileApiResponse
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Renews the access token from the refresh token cookie. A refused refresh throws (HttpException).
 */
interface RefreshTokenApiService {

    /** The data is the new access token's lifetime in seconds. */
    @POST(REFRESH_TOKEN_PATH)
    suspend fun refreshToken(
        @Path("country") countryIsoCode: String,
        @Path("language") languageIsoCode: String,
    ): MobileApiResponse<Int>

    companion object {
        const val REFRESH_TOKEN_PATH = "/api/mobile/v2/countries/{country}/languages/{language}/account/token/refresh"
    }
}
