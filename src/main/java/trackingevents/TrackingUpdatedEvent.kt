package trackingevents

import app.events.Event

/**
 * Posted once the trackers have been told of a tracking consent change.
 */
class TrackingUpdatedEvent(val updated: Boolean) : Event()
