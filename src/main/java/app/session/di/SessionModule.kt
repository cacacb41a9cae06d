package app.session.di

import android.content.SharedPreferences
import app.session.api.RefreshTokenApiService
import app.session.api.SessionApiService
import app.session.datasource.CookieDataSource
import app.session.datasource.SessionNetworkDataSource
import app.session.datasource.UserPreferencesStore
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import retrofit2.Retrofit
import session2.SessionRepository
import session2.SessionRepositoryImpl

/**
 * Each provider builds a new instance on every call, so any sharing or scoping has to be done by
 * whoever calls these.
 */
object SessionModule {

    fun provideCookieDataSource(urlProvider: UrlProvider): CookieDataSource {
        return CookieDataSource(urlProvider)
    }

    /**
     * Both API services come from the same Retrofit instance passed in, so they share its base URL
     * and configuration.
     */
    fun provideSessionApiService(retrofit: Retrofit): SessionApiService {
        return retrofit.create(SessionApiService::class.java)
    }

    fun provideRefreshTokenApiService(retrofit: Retrofit): RefreshTokenApiService {
        return retrofit.create(RefreshTokenApiService::class.java)
    }

    fun provideSessionRepository(
        sessionNetworkDataSource: SessionNetworkDataSource,
        cookieDataSource: CookieDataSource,
        sessionSharedPreferencesDataSource: UserPreferencesStore
    ): SessionRepository {
        // The arguments are positional and must follow the constructor order: network, cookie,
        // then preferences source.
        return SessionRepositoryImpl(sessionNetworkDataSource, cookieDataSource, sessionSharedPreferencesDataSource)
    }

    fun provideSessionSharedPreferencesDataSource(sharedPreferences: SharedPreferences): UserPreferencesStore {
        return UserPreferencesStore(sharedPreferences)

    }

}
