/*
 * Greeting widget; its text and widget id may both be null.
 */
package com.landevia.data.myaccount.model

data class MyAccountGreetingDataModel(
    override val typename: String = "Greeting",
    val text: String? = null,
    val widgetId: String? = null
) : MyAccountWidgetDataModel
