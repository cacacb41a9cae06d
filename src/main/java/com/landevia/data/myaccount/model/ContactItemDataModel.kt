/*
 * Link widget whose typename defaults to "Contact", with an optional widget id and label.
 */
package com.landevia.data.myaccount.model

data class ContactItemDataModel(
    override val typename: String = "Contact",
    val widgetId: String? = null,
    val label: String? = null,
) : LinkWidgetDataModel
