/*
 * Holds the registration settings read from JSON. Gson maps the snake_case keys onto the
 * properties through SerializedName, and genders has no annotation, so its JSON key is its own
 * name.
 */
package com.priritra.landevia.core.remote.config

import com.google.gson.annotations.SerializedName

/**
 * Only genders has a default, an empty list, so the other four properties must be passed whenever
 * this class is built in Kotlin code.
 */
data class RegistrationConfiguration(

    val genders: List<Gender> = emptyList(),
    @SerializedName("terms_condition_url")
    val termsConditionsUrl: String,

    @SerializedName("show_terms_and_conditions")
    val showTermsAndConditions: String,

    @SerializedName("newsletter_toggle_type")
    val newsletterToggleType: NewsletterToggleType,

    @SerializedName("birthday_enabled")
    val birthdayEnabled: Boolean

// This is the configuration for the registration process.
)
