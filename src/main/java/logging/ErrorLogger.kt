package logging

import timber.log.Timber

/**
 * The app's log, written through Timber. The page last loaded in a web view is kept and logged with
 * each error. Callers use it directly, or through [instance] or [logger].
 */
object ErrorLogger {
    val instance: ErrorLogger
        get() = this
    val logger: ErrorLogger
        get() = this

    private var currentUrl: String? = null

    fun setCurrentUrl(url: String?) {
        currentUrl = url
    }

    fun log(message: String) = Timber.d(message)
    fun log(error: Throwable) = logError(error)
    fun debug(message: String) = Timber.d(message)
    fun info(message: String) = Timber.i(message)
    fun warn(message: String) = Timber.w(message)
    fun error(message: String) = Timber.e(message)
    fun error(error: Throwable) = logError(error)
    fun logError(error: Throwable) = Timber.e(error, "current url: %s", currentUrl)
    fun logException(error: Throwable) = logError(error)
    fun logInfo(message: String) = info(message)
    fun logMessage(message: String) = debug(message)
    fun logWarning(message: String) = warn(message)
}
