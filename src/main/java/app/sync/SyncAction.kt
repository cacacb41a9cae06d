/*
 * Contract for a sync job that reports its completion or error to a listener.
 */
package app.sync

import app.result2.ErrorListener

interface SyncAction {
    fun execute(completionListener: ErrorListener)
}
