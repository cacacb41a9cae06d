package app.di5

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object CoroutineScopeModule {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings or the scope.
     * It runs on the Default dispatcher.
     */
    @Provides
    @Singleton
    @DefaultCoroutineScope
    fun provideAppScope(
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher
    ): CoroutineScope {
        return CoroutineScope(
            SupervisorJob() + defaultDispatcher
        )
    }

    /**
     * This scope is set up the same way but has its own SupervisorJob, so cancelling one scope
     * leaves work in the other running.
     */
    @Provides
    @Singleton
    @BackgroundCoroutineScope
    fun provideBackgroundScope(
        @DefaultDispatcher defaultDispatcher: CoroutineDispatcher
    ): CoroutineScope {
        return CoroutineScope(
            SupervisorJob() + defaultDispatcher
        )
    }

    /**
     * Injection sites that name no scope (presenters, screens) get a scope of their own, set up the
     * same way: their owners cancel it when they are destroyed, which must leave the application
     * scope running.
     */
    @Provides
    fun provideScope(@DefaultDispatcher defaultDispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(SupervisorJob() + defaultDispatcher)
}
