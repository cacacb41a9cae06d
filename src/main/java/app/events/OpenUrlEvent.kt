package app.events

/**
 * Asks the visible web page to open [url] through the navigation.
 */
class OpenUrlEvent(val url: String) : Event()
