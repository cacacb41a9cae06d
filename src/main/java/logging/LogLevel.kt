package logging

/**
 * LogLevel enum
 */
enum class LogLevel(val priority: Int) {
    /**
     * Trace logging level
     */
    TRACE(1),

    /**
     * Debug logging level
     */
    DEBUG(2),

    /**
     * Info logging level
     */
    INFO(3),

    /**
     * Warn logging level
     */
    WARN(4),

    /**
     * Error Logging Level
     */
    ERROR(5),

    /**
     * Metric Logging Level
     */
    METRIC(6)
}
