/*
 * Country and language ISO codes, each nullable and null by default.
 */
package com.priritra.landevia.data.models.intro

import java.io.Serializable

data class UserLocaleDataModel(
    val countryIsoCode : String? = null,
    val languageIsoCode : String? = null,
) : Serializable
