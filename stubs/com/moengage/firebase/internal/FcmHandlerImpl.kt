// Stands in for MoEngage's com.moengage.firebase.internal.FcmHandlerImpl (the FCM module's AAR):
// what the core asks of the FCM module (PushManager.c), done by the app's push code.
package com.moengage.firebase.internal

import android.content.Context
import app.util.PushRegistration
import com.moengage.core.internal.push.fcm.FcmHandler

class FcmHandlerImpl : FcmHandler {
    /** Asks FirebaseMessaging for the token, saved for each instance with push enabled. */
    override fun registerForPushToken(context: Context) = PushRegistration.refreshPushToken(context)

    /** Nothing to start: the token is asked for by [registerForPushToken]. */
    override fun initialiseModule(context: Context) {}
}
