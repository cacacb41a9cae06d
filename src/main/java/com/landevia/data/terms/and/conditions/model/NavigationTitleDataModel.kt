/*
 * Wraps the navigation title text; TermsAndConditionsDataModel holds exactly one.
 */
package com.landevia.data.terms.and.conditions.model

data class NavigationTitleDataModel(
    val text: String,
)
