package appevents

import app.events.Event

/**
 * Asks the main screen to run its refresh listener.
 */
class RefreshEvent : Event()
