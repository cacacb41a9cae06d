/*
 * Link widget data that wraps one navigation target, the same shape as ButtonWidgetDataModel.
 */
package com.landevia.data.terms.and.conditions.model

data class LinkWidgetDataModel(
    val target: NavigationTargetDataModel,
)
