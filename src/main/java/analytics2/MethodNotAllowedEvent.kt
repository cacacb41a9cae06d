/*
 * Builds a log_method_not_allowed payload naming the caller's class simple name and method, plus
 * its parameters when given.
 */
package analytics2

class MethodNotAllowedEvent(
    klass: Class<*>,
    callerMethodName: String,
    parameters: Map<String, Any?>?
) : AnalyticsEvent {

    private val data = mutableMapOf<String, Any?>(
        "className" to klass.simpleName,
        "methodName" to callerMethodName
    )

    init {
        // A null map omits the parameters key, but an empty map is still stored.
        parameters?.let { params ->
            data["parameters"] = params
        }
    }

    override fun getEventType(): String {
        return "log_method_not_allowed"
    }

    override fun getData() = data
}
