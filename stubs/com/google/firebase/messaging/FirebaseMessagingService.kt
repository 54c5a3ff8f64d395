// Stands in for Firebase Messaging's com.google.firebase.messaging.FirebaseMessagingService
// (firebase-messaging AAR): the service the MESSAGING_EVENT intent reaches. Firebase's servers are
// the host; messages and tokens are handed to the callbacks as the service receives them.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

abstract class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    /** Firebase's default handling of a data message: it is only logged. */
    open fun onMessageReceived(message: RemoteMessage) {
        Log.d("FirebaseMessaging", "Unhandled data message: ${message.data.keys}")
    }

    open fun onNewToken(token: String) {}
}
