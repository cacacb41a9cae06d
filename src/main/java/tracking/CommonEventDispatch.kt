/*
 * Runs the handler with the stored event only if that event is also a PageTracker, and otherwise
 * does nothing.
 */
package tracking

import kotlinx.coroutines.CoroutineScope

class CommonEventDispatch(val event: CookieConsentTracker, val handler: (PageTracker) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (event is PageTracker) {
            handler(event)
        }
    }
}
