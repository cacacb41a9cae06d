/*
 * Hilt module in the singleton component that wires the session layer together. The cookie source,
 * the two Retrofit API services and the preferences store are built first, and the session
 * repository combines them with a SessionNetworkDataSource supplied by another module. It also
 * provides a credential store backed by encrypted shared preferences.
 */
package app.session.di

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import app.auth.credentials.CredentialStore
import app.session.api.RefreshTokenApiService
import app.session.api.SessionApiService
import app.session.datasource.CookieDataSource
import app.session.datasource.SessionNetworkDataSource
import app.session.datasource.UserPreferencesStore
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import session2.SessionRepository
import session2.SessionRepositoryImpl

/**
 * Each provider builds its instance once: Hilt keeps it for the whole app (@Singleton).
 */
@Module
@InstallIn(SingletonComponent::class)
object SessionModule {

    @Provides
    @Singleton
    fun provideCookieDataSource(urlProvider: UrlProvider): CookieDataSource {
        // The UrlProvider is taken from the graph, so the cookie source depends on it being bound
        // in the singleton component.
        return CookieDataSource(urlProvider)
    }

    @Provides
    @Singleton
    fun provideSessionApiService(retrofit: Retrofit): SessionApiService {
        // Retrofit builds the implementation from the interface's annotations. Every session call
        // therefore uses the base URL, client and converters of the single injected Retrofit.
        return retrofit.create(SessionApiService::class.java)
    }

    @Provides
    @Singleton
    fun provideRefreshTokenApiService(retrofit: Retrofit): RefreshTokenApiService {
        // The refresh-token service shares that same Retrofit instance, so it gets the same client
        // setup as the session service.
        return retrofit.create(RefreshTokenApiService::class.java)
    }

    /**
     * Hilt resolves these three parameters from their own providers whatever their declaration
     * order. The network data source comes from SessionNetworkModule.
     */
    @Provides
    @Singleton
    fun provideSessionRepository(
        sessionNetworkDataSource: SessionNetworkDataSource,
        cookieDataSource: CookieDataSource,
        sessionSharedPreferencesDataSource: UserPreferencesStore
    ): SessionRepository {
        // The arguments are positional, so their order must match the SessionRepositoryImpl
        // constructor.
        return SessionRepositoryImpl(sessionNetworkDataSource, cookieDataSource, sessionSharedPreferencesDataSource)
    }

    @Provides
    @Singleton
    fun provideSessionSharedPreferencesDataSource(sharedPreferences: SharedPreferences): UserPreferencesStore {
        // Uses whichever unqualified SharedPreferences is bound in the graph, not the encrypted
        // credential store below.
        return UserPreferencesStore(sharedPreferences)

    }

    /**
     * The credentials of the last login, encrypted with a master key of the Android key store that
     * is made on first use.
     */
    @Provides
    @Singleton
    fun provideCredentialStore(@ApplicationContext context: Context): CredentialStore =
        CredentialStore(
            EncryptedSharedPreferences.create(
                "credentials",
                "_androidx_security_master_key_",
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            ) as EncryptedSharedPreferences
        )
}
