package messaging

import kotlinx.coroutines.flow.Flow
import notification.NotificationInformation

/**
 * What the application hands on of the push notifications: the links of those the user opens.
 */
interface PushDelegate {
    fun notificationFlow(): Flow<String>

    fun handleNotificationInformation(notificationInformation: NotificationInformation)
}
