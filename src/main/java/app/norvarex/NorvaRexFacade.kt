package app.norvarex

import android.app.Application
import android.content.Context
import com.priritra.landevia.core.remote.config.AppConfigurationDecoratorImpl
import com.priritra.landevia.core.remote.config.NorvaRexChannel
import com.priritra.landevia.core.remote.config.NorvaRexData
import com.priritra.landevia.core.remote.config.R
import com.emarsys.Emarsys
import logging.ErrorLogger
import norvarex.core.NorvaRexContact
import norvarex.core.NorvaRexContactImpl
import norvarex.core.SdkInitializer
import norvarex.core.SdkInitializerImpl
import norvarex.sdk.NorvaRexSdk
import norvarex.state.NorvaRexState
import java.security.MessageDigest
import java.util.Locale

/**
 * Mobile Engage SDK facade.
 */
@Suppress("TooManyFunctions")
internal object NorvaRexFacade : NorvaRexContact by NorvaRexContactImpl() {
    /**
     * Id of the only channel passed to updateNorvaRexConfig; its name and description come
     * from string resources.
     */
    private const val DEFAULT_CHANNEL_ID = "ems_me_default"

    /** The facade itself, as the callers that reach it through an instance name it. */
    val instance: NorvaRexFacade get() = this

    private var emarsysSdk: NorvaRexSdk? = null
    private var appContext: Context? = null
    private var config: NorvaRexData? = null

    // Check if SDK has been configured and set up (evaluated on every call)
    private val isConfigured: Boolean
        get() = IsSdkReadyCheck()
    private val sdkHelper: SdkInitializer = SdkInitializerImpl()

    /**
     * Set up the NorvaRex SDK with receiving [Context] and [NorvaRexData] configuration.
     */
    fun setup(countryIsoCode: String, application: Application, callback: () -> Unit = NoOpCallback) {
        appContext = application.applicationContext

        // A null result takes the run branch and clears state; a non-null result becomes config
        // and is handed to sdkHelper.
        AppConfigurationDecoratorImpl.updateNorvaRexConfig(
            norvaRex = NorvaRexData(
                channels = listOf(
                    NorvaRexChannel(
                        id = DEFAULT_CHANNEL_ID,
                        name = application.resources.getString(R.string.default_channel_name),
                        description = application.resources.getString(R.string.default_channel_description),
                    ),
                ),
            ),
            countryIsoCode = countryIsoCode
        )?.let { appConfig ->
            emarsysSdk = NorvaRexSdk(application, LinkedHashMap())
            config = appConfig
            sdkHelper.initialize(application, appConfig)
            callback.invoke()
        } ?: run {
            ErrorLogger.warn("setup Mobile Engage SDK failed : no config.")
            emarsysSdk = null
            appContext = null
            // Nulls config and releases sdkHelper even when nothing was initialized.
            tearDown()
            // The callback runs on both branches, so it signals completion, not success.
            callback.invoke()
        }
    }

    /**
     * Tear down the NorvaRex SDK.
     */
    private fun tearDown() {
        ErrorLogger.debug("Emarsys tearDown ")
        NorvaRexState.clear()
        config = null
        sdkHelper.release()
    }

    /**
     * Check if the Mobile Engage SDK has been configured and set up.
     */
    private val isReady: Boolean
        get() = isConfigured

    fun clearPushToken() {
        if (isReady) {
            // Does nothing when not ready; any Throwable is rethrown as IllegalStateException with
            // the original as cause.
            try {
                ErrorLogger.debug("Emarsys trigger clearPushToken")
                Emarsys.push.clearPushToken()
            } catch (error: Throwable) {
                throw IllegalStateException("Emarsys trigger clearPushToken failed. reason : '${error.localizedMessage}' .", error)
            }
        }
    }

    fun getConfig(): NorvaRexData? = config

    /**
     * Send the user's hashed email to Mobile Engage
     * @param email The user's email
     */
    fun setContactEmail(email: String?) {
        // Does nothing until setup stores a config. A null or empty email tracks the contact
        // without a hash; trackContact comes from the NorvaRexContact delegate.
        config?.let {
            if (email.isNullOrEmpty()) {
                trackContact(appContext, it)
            } else {
                val hashId2 = hashEmail(email.lowercase(Locale.getDefault()))
                trackContact(appContext, it, hashId2)
            }
        }
    }

    fun resetIfReady() {
        if (isReady) {
            reset()
        }
    }

    fun trackMainViewDisplayed() {
        Emarsys.trackCustomEvent("mainview_displayed", emptyMap())
    }

    /**
     * Check if the Mobile Engage SDK has been configured and set up.
     */
    private object IsSdkReadyCheck : () -> Boolean {
        /**
         * Runs on every read of isConfigured, so isReady follows the current config.
         */
        override fun invoke(): Boolean {
            return getConfig() != null
        }
    }

    /**
     * Default no-op callback.
     */
    private object NoOpCallback : () -> Unit {
        override fun invoke() {
        }
    }

    private fun hashEmail(email: String?): String? {
        email ?: return null

        val normalizedEmail = email.trim().lowercase()

        val data = normalizedEmail.toByteArray(Charsets.UTF_8)
        val md5 = MessageDigest.getInstance("MD5")
        val sha256 = MessageDigest.getInstance("SHA-256")

        // Formatting a Byte with %02x adds 256 to negatives, so -1 gives "ff" and each byte gives
        // two digits; the MD5 text is 32 hex chars.
        val md5Hash = md5.digest(data).fold("") { str, byte -> str + "%02x".format(byte) }
        // SHA-256 hashes the MD5 hex text, not its raw bytes, giving 64 hex chars.
        val hashed = sha256.digest(md5Hash.toByteArray(Charsets.UTF_8))
        return hashed.fold("") { str, byte -> str + "%02x".format(byte) }
    }
}
