package messaging

import android.content.Context
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

/**
 * What the application hands on of the messaging SDK's events: the links of the in-app messages.
 */
interface SessionManager {
    fun eventFlow(): Flow<String>

    fun handleEvent(context: Context, eventName: String, payload: JSONObject?)
}
