/*
 * Holds only the image URL string for the logo widget.
 */
package com.landevia.data.terms.and.conditions.model

data class LogoWidgetDataModel(
    val imageURL: String,
)
