package app.search.api

import Jh.x_2
import Nh.f_2
import Nh.s_2
import Nh.t_2
import com.landevia.data.srp.model.SearchResultDataModel
import com.priritra.landevia.core.base.model.MobileApiResponse

interface ProductSearchApi {
    /**
     * Path placeholders countryIsoCode and languageIsoCode must match the names given to the two
     * path parameters below.
     */
    @f_2("api/mobile/v3/countries/{countryIsoCode}/languages/{languageIsoCode}/product/search")
    suspend fun searchProducts(
        @s_2("countryIsoCode") countryIsoCode: String,
        @s_2("languageIsoCode") languageIsoCode: String,
        @t_2("q") q: String,
        @t_2(encoded = true, value = "facets") facets: String,
        @t_2("pagenumber") pageNumber: Int,
        @t_2("sort") sortOrder: String
    ): x_2<MobileApiResponse<SearchResultDataModel>>
}
