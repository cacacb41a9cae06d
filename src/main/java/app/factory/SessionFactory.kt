/*
 * Hilt module in the singleton component that binds ErrorHandler to a SessionImpl built from the
 * injected LocalizedResources and MembershipDataSource.
 */
package app.factory

import app.error.ErrorHandler
import app.error.SessionImpl
import app.membership.MembershipDataSource
import app.ui.util.LocalizedResources
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class SessionFactory {
    /**
     * The method has no scope annotation, so each injection of ErrorHandler gets a new
     * SessionImpl.
     */
    @Provides
    fun createSession(resourceProvider: LocalizedResources, sessionDataProvider: MembershipDataSource): ErrorHandler {
        return SessionImpl(resourceProvider, sessionDataProvider)
    }
}
