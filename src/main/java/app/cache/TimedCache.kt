/*
 * Keeps string-keyed values, each paired with a Long, in insertion order, plus a three-minute
 * timeout.
 */
package app.cache

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class TimedCache{

    private val entries: MutableMap<String, Pair<Any, Long>> = LinkedHashMap()
    companion object{
        private val TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(3)
    }
}
