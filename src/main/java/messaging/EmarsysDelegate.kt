package messaging

import android.content.Context
import com.emarsys.Emarsys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import notification.NotificationInformation
import org.json.JSONObject
import tracking.TrackingManager

/**
 * Bridges the messaging SDK to the app: an in-app message's link goes out through eventFlow, and an
 * opened notification is tracked as a campaign click.
 */
class EmarsysDelegate {
    private val events = MutableSharedFlow<String>(replay = 1)
    private var trackingManager: TrackingManager? = null

    fun start(trackingManager: TrackingManager, coroutineScope: CoroutineScope) {
        this.trackingManager = trackingManager
        Emarsys.inApp.setEventHandler(::handleEvent)
    }

    fun eventFlow(): Flow<String> = events

    fun handleNotificationInformation(notificationInformation: NotificationInformation) {
        notificationInformation.campaignId?.let { trackingManager?.trackCampaignClick(it) }
    }

    fun handleEvent(context: Context, eventName: String, payload: JSONObject?) {
        payload?.optString("url")?.takeIf { it.isNotEmpty() }?.let { events.tryEmit(it) }
    }
}
