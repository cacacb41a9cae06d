/*
 * Holds greeting texts for logged-in and logged-out states, a general message and a first name,
 * and every field defaults to null.
 */
package app.home.widget

data class GreetingWidgetEntry(
    val messageLoggedIn: String? = null,
    val messageLoggedOut: String? = null,
    val message: String? = null,
    val firstName: String? = null
) : WidgetEntry

typealias GreetingWidget = GreetingWidgetEntry
