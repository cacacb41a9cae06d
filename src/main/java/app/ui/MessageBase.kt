package app.ui

import app.events.Event

/**
 * shouldShow is fixed per subclass: HiddenMessage passes false, MessageContent true.
 */
@vf.a_2
abstract class MessageBase(private val shouldShow:Boolean) : Event()
