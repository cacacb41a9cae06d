// Stand-in for the Emarsys SDK (see com.emarsys.Emarsys): the push messages it sends. A message of
// its own carries "ems_msg"; it becomes a notification with the message's title and body, which opens
// the app's launcher with the message's data in the "payload" extra.
package com.emarsys.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage

object EmarsysFirebaseMessagingServiceUtils {
    private const val DEFAULT_CHANNEL_ID = "ems_me_default"

    /** False for a message that is not the SDK's; it is left to the app. */
    fun handleMessage(context: Context, remoteMessage: RemoteMessage): Boolean {
        val data = remoteMessage.data
        if (!data.containsKey("ems_msg")) return false
        val payload = Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.putExtra("payload", payload)
        val id = data.hashCode()
        val notification = Notification.Builder(context, data["channel_id"] ?: DEFAULT_CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(data["title"])
            .setContentText(data["body"])
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
        context.getSystemService(NotificationManager::class.java).notify(id, notification)
        return true
    }
}
