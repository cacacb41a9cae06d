package app.updates

import app.events.Event

/**
 * Posted when a web page removed an entry (a wishlist item), so that counts shown elsewhere reload.
 */
class LoadingEvent : Event()
