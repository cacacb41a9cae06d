/*
 * Runs the handler with the stored event only if that event is also an AnalyticsTracker, and
 * otherwise does nothing.
 */
package tracking

import kotlinx.coroutines.CoroutineScope

class FirebaseEventDispatch(val event: CookieConsentTracker, val handler: (AnalyticsTracker) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (event is AnalyticsTracker) {
            handler(event)
        }
    }
}
