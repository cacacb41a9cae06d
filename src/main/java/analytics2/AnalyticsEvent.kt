/*
 * Contract for analytics events: a type string plus a key-value payload.
 */
package analytics2

interface AnalyticsEvent {
    fun getEventType(): String
    fun getData(): Map<String, Any?>
}
