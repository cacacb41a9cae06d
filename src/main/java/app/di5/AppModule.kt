/*
 * Hilt object module that supplies the app-wide singletons: Android system objects, the shared
 * Gson, session handling, navigation, the user agent and the web analytics bridge. One
 * SessionHolder is shared by SessionManagerImpl, NavigationManager and AnalyticsTracker, so they
 * all see the same session state. AuthManager reaches SessionManager only through a Dagger Lazy.
 * NavigationHost wraps the same NavigationManager instance, and the UserAgent reads its app
 * version from the ApplicationInformation built here.
 */
package app.di5

import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager
import app.tracking3.AnalyticsTracker
import app.tracking3.FacebookEventTracker
import auth.AuthManager
import app.auth.credentials.CredentialStore
import app.core.ApplicationInformation
import app.deeplink.UriStore
import app.navigation2.DestinationRegistry
import app.interactor.AppConfigInteractor
import app.json.GsonTypeAdapterFactory
import deeplink.usecase.ExtractDeepLinkUseCase
import app.membership.MembershipDataSource
import app.navigation4.NavigationHost
import app.navigation4.NavigationManager
import app.navigation4.NavigatorImpl
import app.navigation4.RouteResolver
import session.SessionAuthManager
import session.SessionHolder
import session.SessionManager
import app.session.SessionManagerImpl
import session2.SessionRepository
import session2.SessionRepositoryDelegate
import app.session.usecase.GetItemCountUseCase
import app.session.usecase.GetSessionDataUseCase
import app.session.usecase.LoginUseCase
import app.session.usecase.LogoutUseCase
import app.useragent.UserAgent
import app.useragent.UserAgentBuilder
import com.priritra.landevia.core.BaseApplication
import com.priritra.landevia.core.remote.config.featureflags.FeatureFlagProvider
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.priritra.landevia.core.remote.config.manager.UrlProvider
import com.priritra.landevia.core.web.AnalyticsWebInterface
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import tracking.TrackingManager

/**
 * Application module
 */
@InstallIn(SingletonComponent::class)
@Module
object AppModule {

    /**
     * @param context [Context]
     */
    @Provides
    @Singleton
    fun provideContext(
        @ApplicationContext context: Context
    ): Context = context

    /**
     * The default preferences file is the one injected without a qualifier, for example into
     * NavigationManager and LastSearchesStore. The analytics trackers use a separate private
     * "tracking" file instead.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(
        @ApplicationContext appContext: Context
    ): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(appContext)

    /**
     * @param appContext [Context]
     */
    @Provides
    @Singleton
    fun provideClipboardManager(
        @ApplicationContext appContext: Context
    ): ClipboardManager =
        appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * The cast throws ClassCastException at injection time unless the manifest's Application class
     * is a BaseApplication.
     */
    @Provides
    @Singleton
    fun provideApplication(
        @ApplicationContext context: Context,
    ): BaseApplication = context.applicationContext as BaseApplication

    @Provides
    @Singleton
    fun provideSessionManager(
        sessionManager: Lazy<SessionManager>,
        @DefaultCoroutineScope coroutineScope: CoroutineScope
    ): AuthManager = SessionAuthManager(sessionManager, coroutineScope)

    /**
     * serializeNulls makes null fields appear as JSON null instead of being omitted. This one
     * instance is shared by LastSearchesStore and AnalyticsWebInterface.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson =
        GsonBuilder()
            .serializeNulls()
            .registerTypeAdapterFactory(GsonTypeAdapterFactory())
            .create()

    /**
     * SessionRepository must itself be injectable, because this method only wraps it in the
     * delegate.
     */
    @Provides
    @Singleton
    fun provideSessionRepository(
        sessionRepository: SessionRepository
    ): MembershipDataSource = SessionRepositoryDelegate(sessionRepository)

    /**
     * As a singleton, this one holder is the shared session state for every consumer in this
     * module.
     */
    @Provides
    @Singleton
    fun provideSession(): SessionHolder = SessionHolder()

    @Provides
    @Singleton
    fun provideTrackingProvider(): UriStore = UriStore()

    /**
     * Platform version comes from Build.VERSION.RELEASE at run time, and app version from the
     * ApplicationInformation singleton below. Channel and theme are fixed strings.
     */
    @Provides
    @Singleton
    fun provideUserAgent(
        applicationInformation: ApplicationInformation
    ): UserAgent = UserAgentBuilder()
        .setChannel("APP")
        .setPlatform("Android")
        .setPlatformVersion(Build.VERSION.RELEASE)
        .setAppVersion(applicationInformation.versionName)
        .setTheme("thread-ui-light")
        .build()

    /**
     * NavigationManager receives this registry as its fragmentProvider.
     */
    @Provides
    @Singleton
    fun provideFragmentProvider(): RouteResolver = DestinationRegistry()

    /**
     * GetItemCountUseCase is passed under the parameter name refreshTokenUseCase, and
     * CredentialStore under encryptedCredentials. The SessionHolder given here is the same
     * instance that navigation and analytics read.
     */
    @Provides
    @Singleton
    fun provideSessionController(
        urlProvider: UrlProvider,
        getSessionDataUseCase: GetSessionDataUseCase,
        loginUseCase: LoginUseCase,
        logoutUseCase: LogoutUseCase,
        refreshTokenUseCase: GetItemCountUseCase,
        trackingManager: TrackingManager,
        session: SessionHolder,
        userAgent: UserAgent,
        encryptedCredentials: CredentialStore
    ): SessionManager =
        SessionManagerImpl(
            urlProvider = urlProvider,
            getSessionDataUseCase = getSessionDataUseCase,
            loginUseCase = loginUseCase,
            logoutUseCase = logoutUseCase,
            refreshTokenUseCase = refreshTokenUseCase,
            trackingManager = trackingManager,
            session = session,
            userAgent = userAgent,
            encryptedCredentials = encryptedCredentials
        )

    /**
     * Uses the default SharedPreferences and the shared SessionHolder, so it reads the same values
     * the session manager writes to the holder.
     */
    @Provides
    @Singleton
    fun provideNavigationManager(
        extractDeepLinkUseCase: ExtractDeepLinkUseCase,
        configurationManager: ConfigurationManager,
        application: BaseApplication,
        sharedPreferences: SharedPreferences,
        trackingManager: TrackingManager,
        urlProvider: UrlProvider,
        fragmentProvider: RouteResolver,
        featureFlagProvider: FeatureFlagProvider,
        session: SessionHolder,
    ): NavigationManager = NavigationManager(
        deepLinkUseCase = extractDeepLinkUseCase,
        configurationManager = configurationManager,
        application = application,
        sharedPreferences = sharedPreferences,
        trackingManager = trackingManager,
        urlProvider = urlProvider,
        fragmentProvider = fragmentProvider,
        featureFlagProvider = featureFlagProvider,
        session = session
    )

    /**
     * The navigator holds no state of its own beyond the singleton NavigationManager it is given.
     */
    @Provides
    @Singleton
    fun provideNavigator(
        navigationManager: NavigationManager
    ): NavigationHost =
        NavigatorImpl(navigationManager)

    /**
     * The values are literals, not read from the installed package at run time. The user agent's
     * app version therefore comes from this object.
     */
    @Provides
    @Singleton
    fun provideApplicationInformation(): ApplicationInformation =
        ApplicationInformation(
            "2025.7.30",
            "7985",
            "live",
            false
        )

    @Provides
    @Singleton
    fun provideWebClient(
        configurationManager: ConfigurationManager,
        application: BaseApplication,
        gson: Gson,
        @ApplicationContext context: Context,
        mainInteractor: AppConfigInteractor,
        applicationInformation: ApplicationInformation,
        session: SessionHolder
    ): AnalyticsWebInterface {
        // Both trackers below receive this one private "tracking" file, kept apart from the
        // default preferences file.
        val sharedpreferences = application.getSharedPreferences(
            "tracking", Context.MODE_PRIVATE
        )
        // Only AnalyticsTracker receives the SessionHolder. Both trackers get the BaseApplication
        // as their context, and the bridge gets the injected application context.
        return AnalyticsWebInterface(
            AnalyticsTracker(
                context = application,
                configManager = configurationManager,
                sharedPreferences = sharedpreferences,
                applicationInformation = applicationInformation,
                session = session
            ),
            FacebookEventTracker(
                context = application,
                configManager = configurationManager,
                sharedPreferences = sharedpreferences,
                applicationInformation = applicationInformation
            ),
            gson,
            context,
            mainInteractor
        )
    }
}
