package filter.api

import Jh.x_2
import Nh.f_2
import Nh.s_2
import Nh.t_2
import com.landevia.data.filter.model.FilterResultDataModel
import com.priritra.landevia.core.base.model.MobileApiResponse

interface FilterApi {

    /**
     * The path placeholders countryIsoCode and languageIsoCode must match the names given to the
     * two path arguments below.
     */
    @f_2("api/mobile/v3/countries/{countryIsoCode}/languages/{languageIsoCode}/product/search-filters")
    suspend fun searchFilters(
        @s_2("countryIsoCode") countryIsoCode: String,
        @s_2("languageIsoCode") languageIsoCode: String,
        @t_2("q") q: String?,
        @t_2("categoryId") categoryId: String?,
        @t_2("facets", encoded = true) facets: String?,
        @t_2("sort") sortId: Int?
    ): x_2<MobileApiResponse<FilterResultDataModel>>
}
