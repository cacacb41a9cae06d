/*
 * Calls trackPageExit on a PageTracker with PageType.ACCOUNT_PASSWORD_RESET when invoked.
 */
package tracking

class AccountPasswordResetTrack : (PageTracker) -> Unit {
    override fun invoke(tracker: PageTracker) {
        tracker.trackPageExit(PageType.ACCOUNT_PASSWORD_RESET)
    }
}
