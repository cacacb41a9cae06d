/*
 * Holds two strings and passes them in order to NewsletterTracker.trackSubscription when invoked.
 */
package tracking

class PairEventTrack(val value1: String, val value2: String) : (NewsletterTracker) -> Unit {
    override fun invoke(tracker: NewsletterTracker) {
        tracker.trackSubscription(value1, value2)
    }
}
