/*
 * Declares the contract for sending a named event with a JSON payload.
 */
package analytics

import android.content.Context
import org.json.JSONObject

interface EventTracker {
    fun trackEvent(context: Context, eventName: String, payload: JSONObject)
}
