package messages

import app.events.Event

/**
 * Asks the main screen to hide the soft keyboard.
 */
class HideKeyboardEvent : Event()
