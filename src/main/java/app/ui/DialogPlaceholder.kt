/*
 * An Event subclass with no fields, so only its type carries meaning.
 */
package app.ui

import app.events.Event

class DialogPlaceholder : Event()
