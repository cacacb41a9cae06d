/*
 * Serializable so Country, which nests it, can serialize fully.
 */
package com.priritra.landevia.data.models.intro

import java.io.Serializable

data class Language (
    val languageIso : String,
    val languageName : String
) : Serializable
