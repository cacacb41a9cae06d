/*
 * Event that carries a URL string for its subscribers.
 */
package request

import app.events.Event

class UrlRequest(val url: String) : Event()
