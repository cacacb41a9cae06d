/*
 * Holds an alert's title and message along with its cancel and confirm labels.
 */
package com.landevia.data.terms.and.conditions.model

data class AlertWidgetDataModel(
    val title: String,
    val message: String,
    val cancelText: String,
    val confirmText: String,
)
