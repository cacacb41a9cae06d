/*
 * Thin open wrapper over an Android Handler that forwards posting, delayed posting and callback
 * removal, so subclasses can override each call.
 */
package app.handler

import android.os.Handler

open class HandlerWrapper(open val handler: Handler) {

    /**
     * Returns the Handler's own result: true when the runnable was placed in the message queue.
     */
    open fun post2(runnable: Runnable):Boolean {
        return handler.post(runnable)
    }

    /**
     * Unlike post2, the Handler's boolean result is dropped here.
     */
    open fun postDelayed2(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    open fun removeCallbacks2(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }
}
