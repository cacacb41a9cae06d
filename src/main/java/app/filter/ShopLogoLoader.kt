/*
 * Builds the SHOPLOGOS image URL for a filter value each time it is invoked.
 */
package app.filter

import app.filter2.FilterValue
import app.ui.util.ImageSection
import app.ui.util.buildImageUrl

class ShopLogoLoader(
    private val filterValue: FilterValue
) : kotlin.jvm.functions.Function0<Any> {

    override fun invoke(): Any {
        // requireNotNull throws IllegalArgumentException when filterImage is null.
        return buildImageUrl(requireNotNull(filterValue.filterImage), ImageSection.SHOPLOGOS, 64)
    }
}
