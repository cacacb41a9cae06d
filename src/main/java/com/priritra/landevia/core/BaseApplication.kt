/*
 * Sets up the process at startup: third-party SDKs, logging, tracking, locale defaults, push
 * messaging and a crash handler. attachBaseContext installs MultiDex through the overridable
 * initBaseContext, and onCreate then runs a fixed sequence. The injected fields are only filled in
 * by the Hilt base class during super.onCreate, so every step that uses them runs after that call.
 * PushDelegate and SessionManager calls are forwarded to two delegate objects that the Emarsys
 * setup callback starts. WorkManager is configured to build workers through the injected factory.
 */
package com.priritra.landevia.core

import app.context.AppContextProvider
import messaging.EmarsysDelegate
import messaging.NotificationDelegate
import messaging.PushDelegate
import messaging.SessionManager
import tracking.TrackingManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import androidx.work.Configuration
import app.deeplink.UriStore
import android.app.Application
import androidx.multidex.MultiDex
import dagger.hilt.android.HiltAndroidApp
import work.AppWorkerFactory
import app.norvarex.NorvaRexFacade
import app.navigation4.NavigationManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustThirdPartySharing
import com.adjust.sdk.LogLevel
import com.priritra.landevia.core.remote.config.firebaseremote.FirebaseRemoteConfigInitializationHandler
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import notification.NotificationInformation
import java.util.Locale
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber

@HiltAndroidApp(Application::class)
open class BaseApplication : Hilt_BaseApplication(), Configuration.Provider, PushDelegate, SessionManager {

    /**
     * Both delegates exist from construction and expose their flows immediately, but they only
     * start once the setup callback in setupEmarsys runs.
     */
    private val emarsysDelegate = EmarsysDelegate()
    private val notificationDelegate = NotificationDelegate()

    companion object {
        private var instance: BaseApplication? = null

        // Prints the trace and then asks the navigation manager for an error screen; the thread
        // argument is not used.
        private fun handleUncaughtException(application: BaseApplication, thread: Thread, error: Throwable) {
            error.printStackTrace()
            application.navigationManager.showErrorScreen(application, error)
        }

        // Stores the deferred link for later use; returning false asks the SDK not to open the
        // link itself.
        private fun onDeferredDeeplink(application: BaseApplication, appLinkData: Uri?): Boolean {
            Timber.d("received appLinkData: ${appLinkData?.toString()}")
            application.adjustDeferredDeepLinkManager.setUri(appLinkData!!)
            return false
        }
    }

    /** INJECTABLE FIELDS */
    @Inject lateinit var workerFactory: AppWorkerFactory
    @Inject lateinit var applicationCoroutineScope: CoroutineScope
    @Inject lateinit var adjustDeferredDeepLinkManager: UriStore
    @Inject lateinit var configManager: ConfigurationManager
    @Inject lateinit var firebaseRemoteConfig: FirebaseRemoteConfigInitializationHandler
    @Inject lateinit var navigationManager: NavigationManager
    @Inject lateinit var trackingManager: TrackingManager

    protected open fun initBaseContext(base: Context) {
        MultiDex.install(base)
    }

    override fun onCreate() {
        // Assigned before super.onCreate so the context provider is ready before injection and
        // anything it triggers.
        instance = this
        AppContextProvider.init(this)
        super.onCreate()

        // detectUnsafeIntentLaunch exists only from API 31, so on older devices an empty policy is
        // installed.
        val builder = StrictMode.VmPolicy.Builder()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.detectUnsafeIntentLaunch()
        }
        StrictMode.setVmPolicy(builder.build())

        // Steps run in this order; the crash handler is installed last, so exceptions thrown by
        // earlier steps do not reach it.
        firebaseRemoteConfig.init()
        initAdjust()
        initNoop()
        initLogging()
        startTracking()
        applyLocaleDefaults()
        setupEmarsys()
        installCrashHandler()
    }

    private fun initAdjust() {
        val config = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production")
        config.setLogLevel(LogLevel.VERBOSE)
        config.setOnDeferredDeeplinkResponseListener { uri: Uri? -> onDeferredDeeplink(this, uri) }
        Adjust.initSdk(config)
        // Third-party sharing is switched off right after SDK initialisation on every launch.
        disableThirdPartySharing()
    }

    private fun disableThirdPartySharing() {
        val ts = AdjustThirdPartySharing(false)
        Adjust.trackThirdPartySharing(ts)
    }

    private fun initNoop() {}

    private fun initLogging() {
        Timber.plant(Timber.DebugTree())
    }

    private fun installCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            handleUncaughtException(this@BaseApplication, thread, error)
        }
    }

    private fun setupEmarsys() {
        val countryCode = configManager.countryIsoCode

        // When the callback runs is up to the facade; it starts tracking and notifications on the
        // application-wide scope.
        NorvaRexFacade.setup(countryCode, this) {
            startTrackingWith(trackingManager, applicationCoroutineScope)
            startNotificationDelegate(applicationCoroutineScope)
        }

        Timber.d("Emarsys setup completed")
    }

    /**
     * The three rules run before languageIsoCode is read, so the default Locale reflects any
     * rewrite: display "cz" with language "en" becomes Locale("cs", country).
     */
    private fun applyLocaleDefaults() {
        applyCzechLocaleFix()
        applySlovakLocaleFix()
        applyRomanianLocaleFix()
        val language = configManager.languageIsoCode
        val region = configManager.countryIsoCode
        Locale.setDefault(Locale(language, region))
    }

    /**
     * Each rule keeps the country and display codes and replaces only the language; here display
     * "sk" with language "cs" becomes "en".
     */
    private fun applySlovakLocaleFix() {
        if (configManager.displayIsoCode == "sk" && configManager.languageIsoCode == "cs") {
            configManager.setCountryLanguageValues(configManager.countryIsoCode, "en", configManager.displayIsoCode, true)
        }
    }

    private fun applyRomanianLocaleFix() {
        if (configManager.displayIsoCode == "ro" && configManager.languageIsoCode == "en") {
            configManager.setCountryLanguageValues(configManager.countryIsoCode, "ro", configManager.displayIsoCode, true)
        }
    }

    private fun applyCzechLocaleFix() {
        if (configManager.displayIsoCode == "cz" && configManager.languageIsoCode == "en") {
            configManager.setCountryLanguageValues(configManager.countryIsoCode, "cs", configManager.displayIsoCode, true)
        }
    }

    private fun startTracking() {
        // Trackers are initialised before the manager is marked ready.
        trackingManager.initTrackers()
        trackingManager.markReady()
    }

    /**
     * Open so that subclasses can replace how the notification delegate is started.
     */
    open fun startNotificationDelegate(coroutineScope: CoroutineScope) {
        notificationDelegate.start(coroutineScope)
    }

    open fun startTrackingWith(trackingManager: TrackingManager, coroutineScope: CoroutineScope) {
        emarsysDelegate.start(trackingManager, coroutineScope)
    }

    override fun eventFlow(): Flow<String> = emarsysDelegate.eventFlow()

    override fun notificationFlow(): Flow<String> = notificationDelegate.notificationFlow()

    override fun handleNotificationInformation(notificationInformation: NotificationInformation) {
        emarsysDelegate.handleNotificationInformation(notificationInformation)
    }

    override fun handleEvent(context: Context, eventName: String, payload: JSONObject?) {
        emarsysDelegate.handleEvent(context, eventName, payload)
    }

    /**
     * Builds a new configuration on each access and reads workerFactory, so it requires injection
     * to have finished.
     */
    override val workManagerConfiguration: Configuration get() {
        return Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    }

    override fun attachBaseContext(base: Context) {
        // The base context is attached first, then initBaseContext runs, which subclasses can
        // override.
        super.attachBaseContext(base)
        this.initBaseContext(base)
    }
}
