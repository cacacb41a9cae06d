package app.session.di

import app.session.api.RefreshTokenApiService
import app.session.api.SessionApiService
import app.session.datasource.SessionNetworkDataSource
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson

object SessionNetworkModule {

    /**
     * A new data source is built on every call. The arguments are positional, so their order must
     * follow the constructor.
     */
    fun provideSessionNetworkDataSource(
        configManager: ConfigurationManager,
        sessionApiService: SessionApiService,
        refreshTokenApiService: RefreshTokenApiService,
        gson: Gson
    ): SessionNetworkDataSource {
        return SessionNetworkDataSource(
            configManager,
            sessionApiService,
            refreshTokenApiService,
            gson
        )
    }
}
