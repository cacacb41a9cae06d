/*
 * Proxy handler that runs each call on the wrapped object on the main thread. A call made off the
 * main thread is posted through handlerHolder; for a non-void method, the caller then waits on a
 * latch for up to timeout seconds. Void calls return at once without waiting. The result starts as
 * the return type's default, so a call that times out still returns a usable value. Logs are
 * flushed before each call, and the logger is started after it.
 */
package app.sdk.proxy

import app.handler.ConcurrentHandlerHolder
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

internal class MainThreadInvocationHandler<T>(
    private val apiObject: T,
    private val handlerHolder: ConcurrentHandlerHolder,
    private val timeout: Long,
) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<Any>?): Any? {
        SdkLogging.flush()
        val isReturnTypeUnit = method.returnType == Void.TYPE
        // Initialise result so the default return value remains
        // in case the main thread times out
        var result: Any? = when {
            // A primitive return type needs a non-null default, because a proxy that returns null
            // for it throws NullPointerException. For example, an Int method that times out
            // returns 0.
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

        fun invokeMethod() {
            result = if (args == null) {
                method.invoke(apiObject)
            } else {
                method.invoke(apiObject, *args)
            }
        }

        if (isOnMainThread()) {
            invokeMethod()
        } else {

            val latch = CountDownLatch(1)

            handlerHolder.post {
                invokeMethod()
                if (!isReturnTypeUnit) {
                    latch.countDown()
                }
            }

            if (!isReturnTypeUnit) {
                latch.await(timeout, TimeUnit.SECONDS)
            }
        }
        SdkLogging.ensureStarted()
        return result
    }

    private fun isOnMainThread(): Boolean {
        val mainLooper = handlerHolder.mainHandler.handler.looper
        val mainThread: Thread? = mainLooper.thread
        return Thread.currentThread() == mainThread
    }
}
