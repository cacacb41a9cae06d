/*
 * Passes the stored customer string and PageType to PageTracker.trackCustomer when invoked.
 */
package tracking

class TypedEventTrack(val customer: String, val pageType: PageType) : (PageTracker) -> Unit {
    override fun invoke(tracker: PageTracker) {
        tracker.trackCustomer(customer, pageType)
    }
}
