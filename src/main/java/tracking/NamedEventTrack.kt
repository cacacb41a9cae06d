/*
 * Holds a section string and passes it to AnalyticsTracker.trackSection when invoked.
 */
package tracking

class NamedEventTrack(val section: String) : (AnalyticsTracker) -> Unit {
    override fun invoke(tracker: AnalyticsTracker) {
        tracker.trackSection(section)
    }
}
