/*
 * Runs the handler with the stored event only if that event is also a SessionTracker, and
 * otherwise does nothing.
 */
package tracking

import kotlinx.coroutines.CoroutineScope

class AdjustEventDispatch(val event: CookieConsentTracker, val handler: (SessionTracker) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (event is SessionTracker) {
            handler(event)
        }
    }
}
