/*
 * Receives push messages and push tokens for the app. Each incoming message first goes to the base
 * class, then NorvaRexFacade setup is started with the configured country code and the
 * application. The message is forwarded to the Emarsys utilities from inside the setup callback.
 * New tokens are passed to Emarsys push.
 */
package com.landevia.core.push.notifications.service

import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.emarsys.Emarsys
import com.emarsys.service.EmarsysFirebaseMessagingServiceUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.ErrorLogger
import app.norvarex.NorvaRexFacade

@AndroidEntryPoint(FirebaseMessagingService::class)
class PushMessagingService : Hilt_PushMessagingService() {

    /**
     * Hilt injects this before use; reading it earlier throws because it is lateinit.
     */
    @Inject lateinit var configManager: ConfigurationManager

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Forwarding sits in the callback, so it waits on however setup invokes it.
        NorvaRexFacade.instance.setup(configManager.countryIsoCode, getApplication()) {
            forwardRemoteMessage(remoteMessage)
        }
    }

    private fun forwardRemoteMessage(remoteMessage: RemoteMessage) {
        // The Boolean result only decides which log line is written; nothing else changes.
        if (EmarsysFirebaseMessagingServiceUtils.handleMessage(this, remoteMessage)) {
            ErrorLogger.instance.log("Remote message handled by NorvaRex")
        } else {
            ErrorLogger.instance.log("Remote message not handled by NorvaRex")
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Emarsys.push.setPushToken(token)
    }
}
