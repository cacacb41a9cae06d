package session

import app.events.EventBus
import com.priritra.landevia.core.session.model.SessionData

class SessionHolder {

    private val listeners: ArrayList<SessionListener> = arrayListOf()
    private var currentSessionData: SessionData = SessionData()
    val sessionData: SessionData
        get() = currentSessionData
    /** Whether the current session data shows a login (a first name). */
    fun isLoggedIn(): Boolean = currentSessionData.isLoggedIn

    interface SessionListener {
        fun onSessionChanged(sessionData: SessionData, loginChanged: Boolean)
    }

    /**
     * Adding a listener twice keeps one entry. With notifyListener true it still gets the current
     * data at once, with loginChanged false.
     */
    fun addListener(listener: SessionListener, notifyListener: Boolean = true) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }

        if (notifyListener) {
            listener.onSessionChanged(sessionData, false)
        }
    }

    fun removeListener(listener: SessionListener) {
        listeners.remove(listener)
    }

    fun setSessionData(sessionData: SessionData) {
        // true when the presence of a first name flipped with this update: the stored data against
        // the new
        val loginChanged = this.sessionData.firstName.isNotEmpty() xor sessionData.firstName.isNotEmpty()
        this.currentSessionData = sessionData

        // Listeners run synchronously on the caller's thread and all finish before the bus event
        // is posted.
        notifyListeners(sessionData, loginChanged)
        EventBus.instance.post(SessionChangedEvent(sessionData))
    }

    private fun notifyListeners(sessionData: SessionData, loginChanged: Boolean) {
        listeners.forEach {
            it.onSessionChanged(sessionData, loginChanged)
        }
    }
}
