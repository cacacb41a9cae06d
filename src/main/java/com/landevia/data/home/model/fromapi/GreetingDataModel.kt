/*
 * Greeting widget with separate optional messages for logged-in and logged-out users.
 */
package com.landevia.data.home.model.fromapi

data class GreetingDataModel(
    override val typename: String = "Greeting",
    val messageLoggedIn: String? = null,
    val messageLoggedOut: String? = null,
) : HomeWidgetDataModel
