/*
 * Button widget data that holds one navigation target, with its text and deep link.
 */
package com.landevia.data.terms.and.conditions.model

data class ButtonWidgetDataModel(
    val target: NavigationTargetDataModel,
)
