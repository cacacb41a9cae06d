/*
 * Builds a log_app_event payload holding the event name and, when present, its attributes.
 */
package analytics2

class AppEvent(private val eventName: String, eventAttributes: Map<String, String>?) :
    AnalyticsEvent {
    private val data = mutableMapOf<String, Any?>("eventName" to eventName)

    init {
        // Null or empty attributes are left out, so the map then holds only eventName.
        if (!eventAttributes.isNullOrEmpty()) {
            data["eventAttributes"] = eventAttributes
        }
    }

    override fun getEventType() = "log_app_event"
    override fun getData(): Map<String, Any?> = data
}
