package app.events

/**
 * Base of everything sent through the [EventBus].
 */
abstract class Event
