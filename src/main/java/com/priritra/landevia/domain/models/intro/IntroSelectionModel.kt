/*
 * Mutable serializable intro state: a step number starting at 0, plus the chosen country and
 * language, which stay null until set.
 */
package com.priritra.landevia.domain.models.intro

import java.io.Serializable

data class IntroSelectionModel(
    var registrationStep: Int = 0,
    var country: Country? = null,
    var language: Language? = null
) : Serializable
