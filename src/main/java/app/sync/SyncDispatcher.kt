/*
 * Starts one of two sync jobs from the app component, chosen by the constructor flag, and passes
 * the listener straight through.
 */
package app.sync

import app.injection.ComponentHolder
import app.result2.ErrorListener

class SyncDispatcher(private val loggingInstance: Boolean = false) : SyncAction {
    override fun execute(completionListener: ErrorListener) {
        if (loggingInstance) {
            ComponentHolder.component().loggingInstanceSync()
        } else {
            ComponentHolder.component().defaultSync()
        }.start(completionListener)
    }
}
