/*
 * Event carrying new session data, posted by SessionHolder on every update.
 */
package session

import app.events.Event
import com.priritra.landevia.core.session.model.SessionData

data class SessionChangedEvent(val sessionData: SessionData) : Event()
