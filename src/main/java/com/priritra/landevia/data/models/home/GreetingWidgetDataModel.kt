/*
 * Greeting widget model that holds only its id and the fixed type "Greeting".
 */
package com.priritra.landevia.data.models.home

data class GreetingWidgetDataModel(
    override val id: String
) : WidgetDataModel {
    override val type: String = "Greeting"
}
