/*
 * Builds a log_status payload with the caller's class simple name and method name, adding the
 * parameters and status maps only when each is non-null.
 */
package analytics2

class StatusEvent(
    klass: Class<*>,
    callerMethodName: String,
    parameters: Map<String, Any?>?,
    status: Map<String, Any>? = null
) : AnalyticsEvent {

    private val data = mutableMapOf<String, Any?>(
        "className" to klass.simpleName,
        "methodName" to callerMethodName
    )

    init {
        parameters?.let { params ->
            data["parameters"] = params
        }
        // status defaults to null, so callers that omit it get no status key.
        status?.let { params ->
            data["status"] = params
        }
    }

    override fun getEventType(): String {
        return "log_status"
    }

    override fun getData() = data
}
