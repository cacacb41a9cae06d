/*
 * Carries an optional button label and widget id, with typename defaulting to "Logout".
 */
package com.landevia.data.myaccount.model

data class LogoutDataModel(
    override val typename: String = "Logout",
    val buttonLabel: String? = null,
    val widgetId: String? = null,
) : MyAccountWidgetDataModel
