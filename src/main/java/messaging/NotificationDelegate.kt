package messaging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds the links of opened push notifications until the main screen collects them.
 */
class NotificationDelegate {
    private val notifications = MutableSharedFlow<String>(replay = 1)
    private var scope: CoroutineScope? = null

    fun start(coroutineScope: CoroutineScope) {
        scope = coroutineScope
    }

    fun notificationFlow(): Flow<String> = notifications
}
