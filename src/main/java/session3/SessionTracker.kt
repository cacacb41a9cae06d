/*
 * Defines a session tracker that reports its session type and enabled flag, and starts sessions
 * from their details.
 */
package session3

interface SessionTracker {

    enum class SessionType {
        CRASHLYTICS, PERFORMANCE, MATT_SAYS_HI;
    }

    data class SessionDetails(val sessionId: String)

    fun getSessionType(): SessionType

    fun isEnabled(): Boolean

    fun startSession(sessionDetails: SessionDetails)

}
