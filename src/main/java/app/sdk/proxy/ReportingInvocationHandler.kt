/*
 * Proxy handler that forwards each call to the wrapped object and reports any exception to
 * ErrorReporter instead of letting it reach the caller. The caller then gets the return type's
 * default: false, zero, a zero char or null.
 */
package app.sdk.proxy

import analytics2.ErrorEvent
import reporting.ErrorReporter
import util.ErrorUtils
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class ReportingInvocationHandler<T>(
    private val apiObject: T
) : InvocationHandler {

    override fun invoke(proxy: Any, method: Method, args: Array<out Any>?): Any? {
        // Initialise result so a default value is returned
        // in case the call fails
        var result = when {
            method.returnType.isPrimitive -> {
                when (method.returnType) {
                    Boolean::class.java -> false
                    Char::class.java -> '\u0000'
                    Long::class.java -> 0L
                    Float::class.java -> 0f
                    Double::class.java -> 0.0
                    Short::class.java -> 0.toShort()
                    Byte::class.java -> 0.toByte()
                    else -> 0
                }
            }
            else -> null
        }

        try {
            result = if (args == null) {
                method.invoke(apiObject)
            } else {
                method.invoke(apiObject, *args)
            }
        } catch (e: Exception) {
            // Reflection wraps the target's own exception in InvocationTargetException, so when a
            // cause exists it goes through ErrorUtils.unwrapCause before it is reported. Other
            // failures, such as IllegalAccessException, are reported as they are.
            if (e is InvocationTargetException && e.cause != null) {
                ErrorReporter.instance.report(
                    ErrorEvent(
                        ErrorUtils.unwrapCause(e)
                    )
                )
            } else {
                ErrorReporter.instance.report(ErrorEvent(exception = e))
            }
        }

        return result
    }

}
