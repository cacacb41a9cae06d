package com.landevia.core.push.notifications.service

import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import logging.ErrorLogger
import messaging.BaseMessagingService
import app.norvarex.NorvaRexFacade
import push.PushHandler
import session.SessionManager

class PushMessagingService : BaseMessagingService() {

    @Inject lateinit var configManager: ConfigurationManager

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Forwarding waits for the setup callback, so each message is handled only after the
        // facade is configured with the current country code.
        NorvaRexFacade.instance.setup(configManager.countryIsoCode, getApplication()) {
            forwardRemoteMessage(remoteMessage)
        }
    }

    private fun forwardRemoteMessage(remoteMessage: RemoteMessage) {
        // The result only selects which log line is written; nothing else depends on it.
        if (PushHandler.handle(this, remoteMessage)) {
            ErrorLogger.instance.log("Remote message handled by NorvaRex")
        } else {
            ErrorLogger.instance.log("Remote message not handled by NorvaRex")
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Keeps the session's push token in step with each refreshed token.
        SessionManager.getInstance().setPushToken(token)
    }
}
