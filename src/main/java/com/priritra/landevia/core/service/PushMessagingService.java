/*
 * Receives Firebase push messages: onMessageReceived lets the base FirebaseMessagingService handle
 * each message first, then handleNorvaRexMessage passes the service and message to a_2.a and
 * records one of two texts through o.a.a_2.e, chosen by the boolean that call returns.
 */
package com.priritra.landevia.core.service;

import c.c.o.a_2;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public final class PushMessagingService extends FirebaseMessagingService {
    private final void handleNorvaRexMessage(RemoteMessage message) {
        if (a_2.a(this, message)) {
            o.a.a_2.e("Remote message handled by NorvaRex");
        } else {
            o.a.a_2.e("Remote message not handled by NorvaRex");
        }
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        handleNorvaRexMessage(remoteMessage);
    }
}
