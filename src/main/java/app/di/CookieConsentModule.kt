/*
 * Hilt module in the singleton component that builds the consent and tracking graph, each provider
 * scoped so one instance serves the whole component. ConsentPreferences (from SharedPreferences),
 * TrackingNetworkDataSource (from OrderTrackingApi) and CookieConsentManager (wrapping a headless
 * SDK) feed ConsentRepositoryImpl, exposed as TrackingRepository. TrackingManager then takes that
 * repository plus the same CookieConsentManager. Dagger orders creation by these dependencies, not
 * by where the providers are declared.
 */
package app.di

import tracking.TrackingManager
import repository.ConsentRepositoryImpl
import tracking.TrackingRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import app.tracking.api.OrderTrackingApi
import J3.CookieConsentManager
import J3.ConsentPreferences
import J3.TrackingNetworkDataSource
import session.SessionHolder
import android.content.Context
import android.content.SharedPreferences
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import com.google.gson.Gson
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import app.core.ApplicationInformation
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
open class CookieConsentModule {

    @Provides
    @Singleton
    fun provideCookieConsentDataSource(
        appContext: Context,
        configManager: ConfigurationManager,
        gson: Gson
    ): CookieConsentManager {
        // The SDK object is created here from the injected context, so under this singleton scope
        // only one SDK instance exists for this path.
        return CookieConsentManager(
            OTPublishersHeadlessSDK(appContext),
            configManager,
            gson
        )
    }

    @Provides
    @Singleton
    fun provideConsentManager(
        context: Context,
        configManager: ConfigurationManager,
        urlProvider: UrlProvider,
        gson: Gson,
        repository: TrackingRepository,
        cookieConsentDataSource: CookieConsentManager,
        applicationInformation: ApplicationInformation,
        coroutineScope: CoroutineScope,
        session: SessionHolder
    ): TrackingManager {
        // TrackingManager receives the same CookieConsentManager instance that the repository
        // holds, so both talk to one SDK object.
        return TrackingManager(
            context,
            configManager,
            urlProvider,
            gson,
            repository,
            cookieConsentDataSource,
            applicationInformation,
            coroutineScope,
            session
        )
    }

    @Provides
    @Singleton
    fun provideNetworkDataSource(
        configManager: ConfigurationManager,
        apiService: OrderTrackingApi,
        gson: Gson,
    ): TrackingNetworkDataSource {
        return TrackingNetworkDataSource(configManager, apiService, gson)
    }

    @Provides
    @Singleton
    fun provideConsentRepository(
        networkDataSource: TrackingNetworkDataSource,
        sharedPreferencesDataSource: ConsentPreferences,
        cookieConsentDataSource: CookieConsentManager
    ): TrackingRepository {
        // Anything injecting TrackingRepository gets this implementation; changing the class here
        // changes it for every consumer, including TrackingManager.
        return ConsentRepositoryImpl(
            networkDataSource,
            sharedPreferencesDataSource,
            cookieConsentDataSource
        )
    }

    @Provides
    @Singleton
    fun provideSharedPreferencesDataSource(
        sharedPreferences: SharedPreferences,
        configManager: ConfigurationManager,
        gson: Gson
    ): ConsentPreferences {
        return ConsentPreferences(sharedPreferences, configManager, gson)
    }
}
