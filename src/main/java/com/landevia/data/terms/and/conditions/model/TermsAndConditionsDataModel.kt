/*
 * Gathers the terms screen's widget models; description and link are lists that default to empty,
 * and every other part must be passed in.
 */
package com.landevia.data.terms.and.conditions.model

data class TermsAndConditionsDataModel(
    val navigationTitle: NavigationTitleDataModel,
    val logo: LogoWidgetDataModel,
    val title: TitleWidgetDataModel,
    val description: List<DescriptionWidgetDataModel> = emptyList(),
    val link: List<LinkWidgetDataModel> = emptyList(),
    val button: ButtonWidgetDataModel,
    val alert: AlertWidgetDataModel
)
