/*
 * Event asking for a reload; forceReload defaults to false.
 */
package request

import app.events.Event

class ForceReloadRequest(
    val forceReload: Boolean = false
) : Event()
