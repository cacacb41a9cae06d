package events

import app.events.Event

/**
 * A web page's mailto: link, posted on the EventBus for the host to hand to a mail app.
 */
class MailtoEvent(val url: String) : Event()
