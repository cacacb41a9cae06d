package app.signup.event

import app.events.Event

/** Posted on the event bus once a registration went through. */
class SignUpEvent(val customerNumber: String) : Event()
