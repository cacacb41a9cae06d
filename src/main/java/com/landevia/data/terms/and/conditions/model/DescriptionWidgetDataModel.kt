/*
 * Holds one description text; the terms model keeps a list of these.
 */
package com.landevia.data.terms.and.conditions.model

data class DescriptionWidgetDataModel(
    val text: String,
)
