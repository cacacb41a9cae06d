/*
 * Holds one shared Logger. ensureStarted starts it only when it is not already started, so
 * repeated calls do not restart it.
 */
package app.sdk.proxy

import logging.Logger

internal object SdkLogging {
    @JvmField
    val logger = Logger("EMARSYS-SDK")

    @JvmStatic
    fun ensureStarted() {
        if (!logger.isStarted()) {
            logger.start()
        }
    }

    @JvmStatic
    fun flush() {
       logger.flush()
    }

}
