package homeapi

import Jh.x_2
import Nh.f_2
import Nh.s_2
import com.landevia.data.home.model.fromapi.AppHomePreviewItems
import com.priritra.landevia.core.base.model.MobileApiResponse
import com.google.gson.o_2

interface AppHomePreviewApi {

    /**
     * Each {name} in these paths matches the string annotating one parameter; keep both in step
     * when renaming.
     */
    @f_2("/api/mobile/v2/countries/{countryIsoCode}/languages/{languageIsoCode}/preview/app-homes")
    suspend fun getAppHomePreviews(
        @s_2("countryIsoCode") countryIsoCode: String,
        @s_2("languageIsoCode") languageIsoCode: String
    ): x_2<MobileApiResponse<AppHomePreviewItems>>

    /**
     * Unlike the list call, this and getAppHome return o_2 rather than a model type.
     */
    @f_2("/api/mobile/v2/countries/{countryIsoCode}/languages/{languageIsoCode}/preview/app-homes/{appHomePreviewId}")
    suspend fun getAppHomePreview(
        @s_2("countryIsoCode") countryIsoCode: String,
        @s_2("languageIsoCode") languageIsoCode: String,
        @s_2("appHomePreviewId") appHomePreviewId: String
    ): x_2<MobileApiResponse<o_2>>

    @f_2("/api/mobile/v2/countries/{countryIsoCode}/languages/{languageIsoCode}/view/app-home")
    suspend fun getAppHome(
        @s_2("countryIsoCode") countryIsoCode: String,
        @s_2("languageIsoCode") languageIsoCode: String
    ): x_2<MobileApiResponse<o_2>>
}
