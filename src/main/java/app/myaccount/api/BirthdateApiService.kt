/*
 * Retrofit interface with one call, which stores a birthday by PUT under the country and language
 * given in the path.
 */
package app.myaccount.api

import com.landevia.data.myaccount.model.BirthDateDataModel
import com.landevia.data.myaccount.model.BirthDateRequestBody
import com.priritra.landevia.core.base.model.MobileApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/** The logged-in customer's birthday. */
interface BirthdateApiService {

    /**
     * The body may be null. The reply wraps a BirthDateDataModel in MobileApiResponse and can be
     * unpacked with getBodyOrThrow.
     */
    @PUT("/api/mobile/v2/countries/{country}/languages/{language}/account/birthdate")
    suspend fun saveBirthdate(
        @Path("country") countryIsoCode: String,
        @Path("language") languageIsoCode: String,
        @Body data: BirthDateRequestBody?,
    ): Response<MobileApiResponse<BirthDateDataModel>>
}
