/*
 * Keeps a fixed set of facet id strings and hands it out through a read-only getter. The set is
 * built once, when the object is first used.
 */
package app.filter2

object FilterIdRegistry {

    /**
     * Because this is a set, membership is by exact, case-sensitive string equality and each id is
     * stored once.
     */
    private val knownFilterIds = setOf(
        "CustomerSizeNumber",
        "ProductGroupFacet",
        "AgeGroupFilter",
        "MaterialFacet",
        "FacetGenderChildren",
        "SleeveLengthId",
        "LengthId",
        "ShapeOutlineId",
        "NecklineId",
        "MultipackFacet",
        "RiseId",
        "CollectionSegmentFacet",
        "DesignId",
        "LegShapeId",
        "OccasionId",
        "SeasonIndicatorNumber",
        "SeasonIndicatorNumber",
        "LicenseFamilyId",
        "CuffId", "CollarId",
        "SpecialFeatureId",
        "TypeOfSportId"
    )

    /**
     * Returns the same set instance on every call, not a copy.
     */
    fun getKnownFilterIds(): Set<String> {
        return knownFilterIds
    }
}
