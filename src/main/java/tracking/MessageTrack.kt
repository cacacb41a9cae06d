/*
 * Holds a language string and passes it to PageTracker.trackLanguageChange when invoked.
 */
package tracking

class MessageTrack(val language: String) : (PageTracker) -> Unit {
    override fun invoke(tracker: PageTracker) {
        tracker.trackLanguageChange(language)
    }
}
