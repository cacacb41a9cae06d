package com.landevia.data.filter.model

import org.junit.Assert.assertEquals
import org.junit.Test

/** The facets query parameter ("id:v1,v2;id2:v3") as the filters are sent, and as a deep link's filters are read. */
class FacetStringTest {

    @Test
    fun filtersJoinIntoTheFacetsParameterWithTheirValuesEncoded() {
        val filters = listOf(
            FilterData("color", listOf("blue", "red")),
            FilterData("categories.level1", listOf("Damen||women")),
            FilterData("size", listOf("one size")),
        )
        assertEquals("color:blue,red;categories.level1:Damen%7C%7Cwomen;size:one+size", filters.joinToString())
    }

    @Test
    fun aDeepLinksFiltersSplitIntoFacets() {
        assertEquals(
            listOf(FilterData("color", listOf("blue", "red")), FilterData("brand", listOf("Okra"))),
            "color:blue,red;brand:Okra".splitFromString(),
        )
    }
}
