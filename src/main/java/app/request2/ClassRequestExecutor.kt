/*
 * Runs no request: it reports a MethodNotAllowedEvent for the target class with the current SDK
 * tag and never calls the listener.
 */
package app.request2

import app.result2.ErrorListener
import reporting.ErrorReporter
import analytics2.MethodNotAllowedEvent
import sdkinfo.SdkTag

class ClassRequestExecutor(private val targetClass: Class<*>) : RequestExecutor {

    override fun execute(completionListener: ErrorListener?) {
            val sdkTag = SdkTag.tag()
            ErrorReporter.report(MethodNotAllowedEvent(targetClass, sdkTag!!, null))
    }

}
