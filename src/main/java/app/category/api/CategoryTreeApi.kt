package app.category.api

import Jh.x_2
import Nh.f_2
import Nh.s_2
import com.landevia.data.category.tree.model.CategoriesDataModel
import com.priritra.landevia.core.base.model.MobileApiResponse

interface CategoryTreeApi {
    /**
     * Both path placeholders are filled from the two parameters below, whose annotation names
     * match them exactly.
     */
    @f_2("api/mobile/v3/countries/{countryIsoCode}/languages/{languageIsoCode}/category/tree")
    suspend fun getCategoryTree(
        @s_2("countryIsoCode") countryIsoCode: String,
        @s_2("languageIsoCode") languageIsoCode: String
    ): x_2<MobileApiResponse<CategoriesDataModel>>
}
