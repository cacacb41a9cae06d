package com.landevia.data.country.language.selection.model

import java.io.Serializable

/**
 * The list of supported countries.
 */
data class SupportedCountriesDataModel(
    val countries: List<CountryDataModel>
) : Serializable
