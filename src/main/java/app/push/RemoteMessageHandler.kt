/*
 * Turns the string data of a remote push message into a notification, and exposes a default
 * channel id taken from configuration.
 */
package app.push

import config.PushConfig
import notification.PushNotification

interface RemoteMessageHandler {

    fun createNotification(remoteMessageData: Map<String, String>): PushNotification

    companion object {
        val defaultChannelId: Int = PushConfig.DEFAULT_CHANNEL_ID
    }
}
