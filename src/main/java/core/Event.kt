package core

/** An event that a state machine reacts to. */
interface Event
