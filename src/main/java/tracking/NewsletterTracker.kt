/*
 * Reports newsletter sign-ups, with an optional customer id, and sign-outs.
 */
package tracking

interface NewsletterTracker {
    fun trackSubscription(email: String, customerID: String?)

    fun trackUnsubscription()
}
