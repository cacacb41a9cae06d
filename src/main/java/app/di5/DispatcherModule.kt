package app.di5

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * These bindings are unscoped, but each one returns a global dispatcher object, so every injection
 * gets the same dispatcher.
 */
@Module
@InstallIn(SingletonComponent::class)
object DispatcherModule {

    @Provides
    @DefaultDispatcher
    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @Provides
    @IoDispatcher
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * The view models that name no dispatcher fetch their data, so they get the IO one.
     */
    @Provides
    fun provideDispatcher(@IoDispatcher dispatcher: CoroutineDispatcher): CoroutineDispatcher = dispatcher

}
