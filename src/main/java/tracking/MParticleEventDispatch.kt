/*
 * Runs the handler with the stored event only if that event is also a NewsletterTracker, and
 * otherwise does nothing at all.
 */
package tracking

import kotlinx.coroutines.CoroutineScope

class MParticleEventDispatch(val event: CookieConsentTracker, val handler: (NewsletterTracker) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (event is NewsletterTracker) {
            handler(event)
        }
    }
}
