package app.events

/**
 * Asks the visible web page to reload; a [forced] reload happens even where the page allows no
 * refresh.
 */
class ReloadEvent(val forced: Boolean) : Event()
