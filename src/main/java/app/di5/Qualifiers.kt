package app.di5

import javax.inject.Qualifier

/** The application's coroutine scope (CoroutineScopeModule). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultCoroutineScope

/** A second scope for background work, with its own SupervisorJob. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class BackgroundCoroutineScope

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
