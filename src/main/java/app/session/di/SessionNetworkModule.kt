/*
 * Provides the single SessionNetworkDataSource for the app. It combines configuration, the session
 * and refresh-token API services from SessionModule, and Gson for reading response bodies.
 */
package app.session.di

import app.session.api.RefreshTokenApiService
import app.session.api.SessionApiService
import app.session.datasource.SessionNetworkDataSource
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Because it is installed in SingletonComponent, every parameter it takes must be bound at that
 * scope, or Hilt fails when it builds the graph.
 */
@Module
@InstallIn(SingletonComponent::class)
object SessionNetworkModule {

    /**
     * One data source serves the whole app. The arguments are positional, so their order must
     * follow the constructor.
     */
    @Provides
    @Singleton
    fun provideSessionNetworkDataSource(
        configManager: ConfigurationManager,
        sessionApiService: SessionApiService,
        refreshTokenApiService: RefreshTokenApiService,
        gson: Gson
    ): SessionNetworkDataSource {
        // Each call site that injects this type shares the same instance, including any state it
        // holds.
        return SessionNetworkDataSource(
            configManager,
            sessionApiService,
            refreshTokenApiService,
            gson
        )
    }
}
