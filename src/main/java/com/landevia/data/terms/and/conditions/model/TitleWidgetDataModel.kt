/*
 * Holds the icon URL and text of a terms title widget.
 */
package com.landevia.data.terms.and.conditions.model

data class TitleWidgetDataModel(
    val iconURL: String,
    val text: String,
)
