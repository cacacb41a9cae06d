/*
 * Runs the handler with the stored event only if that event is also a DecisionTracker, and
 * otherwise does nothing.
 */
package tracking

import kotlinx.coroutines.CoroutineScope

class DYEventDispatch(val event: CookieConsentTracker, val handler: (DecisionTracker) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (event is DecisionTracker) {
            handler(event)
        }
    }
}
