package data.search.api

import Jh.x_2
import Nh.f_2
import Nh.s_2
import Nh.t_2
import com.landevia.data.search.model.SuggestionsDataModel
import com.priritra.landevia.core.base.model.MobileApiResponse

/**
 * REST API interface for autocomplete suggestions.
 *
 * Endpoint: GET /api/mobile/v3/countries/{countryIsoCode}/languages/{languageIsoCode}/product/autosuggestion
 */
interface SuggestionApi {
    /**
     * The names given to countryIsoCode and languageIsoCode match the braces in this path; query
     * is bound to the name q.
     */
    @f_2("/api/mobile/v3/countries/{countryIsoCode}/languages/{languageIsoCode}/product/autosuggestion")
    suspend fun fetchSuggestions(
        @s_2("countryIsoCode") countryIsoCode: String,
        @s_2("languageIsoCode") languageIsoCode: String,
        @t_2("q") query: String,
    ): x_2<MobileApiResponse<SuggestionsDataModel>>
}
