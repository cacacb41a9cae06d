/*
 * Abstract Event base for messages; each subclass fixes the show flag it passes.
 */
package app.ui

import app.events.Event

abstract class MessageBase(private val shouldShow:Boolean) : Event()
