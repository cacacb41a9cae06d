package app.useragent

/**
 * Builds an [UserAgent] with the given parameters.
 *
 * @property parameters Holds all parameters which should be included in the User Agent.
 */
class UserAgentBuilder constructor() {

    /**
     * Holds all parameters which should be included in the User Agent.
     */
    private val parameters: MutableMap<String, String> = mutableMapOf()

    /**
     * The four keys are checked in this order, and the first missing one throws. An empty value
     * still passes, and theme is never required.
     */
    private fun validateParameters(parameters: Map<String, String>) {
        if (!parameters.containsKey("channel")) {
            throw IllegalStateException("channel is mandatory for the UserAgent.")
        }

        if (!parameters.containsKey("platform")) {
            throw IllegalStateException("platform is mandatory for the UserAgent.")
        }

        if (!parameters.containsKey("platformVersion")) {
            throw IllegalStateException("platformVersion is mandatory for the UserAgent.")
        }

        if (!parameters.containsKey("appVersion")) {
            throw IllegalStateException("appVersion is mandatory for the UserAgent.")
        }
    }

    /**
     * Sets the `appVersion` parameter with the given value.
     *
     * @param value The given `appVersion` value which is included in the [UserAgent].
     */
    fun setAppVersion(value: String): UserAgentBuilder {
        // Setting a key again replaces its value but keeps its first position in the map's
        // insertion order. That order decides the order of the UserAgent string.
        parameters["appVersion"] = value
        return this
    }

    /**
     * Sets the `channel` parameter with the given value.
     *
     * @param value The given `channel` value which is included in the [UserAgent].
     */
    fun setChannel(value: String): UserAgentBuilder {
        parameters["channel"] = value
        return this
    }

    /**
     * Sets the `platform` parameter with the given value.
     *
     * @param value The given `platform` value which is included in the [UserAgent].
     */
    fun setPlatform(value: String): UserAgentBuilder {
        parameters["platform"] = value
        return this
    }

    /**
     * Sets the `platformVersion` parameter with the given value.
     *
     * @param value The given `platformVersion` value which is included in the [UserAgent].
     */
    fun setPlatformVersion(value: String): UserAgentBuilder {
        parameters["platformVersion"] = value
        return this
    }

    /**
     * Sets the `theme` parameter with the given value.
     *
     * @param value The given `theme` value which is included in the [UserAgent].
     */
    fun setTheme(value: String): UserAgentBuilder {
        // Optional, because build does not check it.
        parameters["theme"] = value
        return this
    }

    /**
     * Builds the [UserAgent] with the given parameters.
     *
     * @return The built [UserAgent] object.
     */
    fun build(): UserAgent {
        // Runs before construction, so build never returns a UserAgent without channel, platform,
        // platformVersion and appVersion.
        validateParameters(parameters)

        val userAgent = UserAgent(parameters)
        return userAgent
    }
}
