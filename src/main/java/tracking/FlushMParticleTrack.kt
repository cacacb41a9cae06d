/*
 * Calls trackUnsubscription on the given NewsletterTracker each time it is invoked.
 */
package tracking

class FlushMParticleTrack : (NewsletterTracker) -> Unit {
    override fun invoke(tracker: NewsletterTracker) {
        tracker.trackUnsubscription()
    }
}
