/*
 * Reports a queue size as a read-only log_offline_queue_size payload with a single queueSize
 * entry.
 */
package analytics2

class OfflineQueueSizeEvent(queueSize: Int) : AnalyticsEvent {
    private val data = mapOf("queueSize" to queueSize)

    override fun getEventType(): String {
        return "log_offline_queue_size"
    }

    override fun getData(): Map<String, Any> {
        return data
    }

}
