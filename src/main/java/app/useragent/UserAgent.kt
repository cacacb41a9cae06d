package app.useragent

/**
 * The UserAgent class represents a user agent.
 *
 * The [UserAgent] class is constructed with a [UserAgentBuilder].<br></br>
 * All attributes are put into the map.<br></br>
 * When converting to [String] the [UserAgent] objects turns to an UserAgent-Header with the following signature
 * ```
 * <PARAM_01>=<VALUE_01>;<PARAM_02>=<VALUE_02>;...
 * ```
 */
class UserAgent(
    private val parameters: Map<String, String>
) {

    /**
     * Every entry is followed by a semicolon, including the last one. For example, channel=a and
     * platform=b give "channel=a;platform=b;", and an empty map gives ";".
     */
    override fun toString(): String {
        return parameters.entries.joinToString(
            separator = ";",
            postfix = ";"
        ) { "${it.key}=${it.value}" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserAgent) return false
        if (parameters != other.parameters) return false
        return true
    }

    /**
     * Uses only parameters, matching equals.
     */
    override fun hashCode(): Int = parameters.hashCode()
}
