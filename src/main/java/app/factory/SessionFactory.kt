package app.factory

import app.error.ErrorHandler
import app.error.SessionImpl
import app.membership.MembershipDataSource
import app.ui.util.LocalizedResources

class SessionFactory {
    /**
     * Each call builds a new SessionImpl; nothing is cached between calls.
     */
    fun createSession(resourceProvider: LocalizedResources, sessionDataProvider: MembershipDataSource): ErrorHandler {
        return SessionImpl(resourceProvider, sessionDataProvider)
    }
}
