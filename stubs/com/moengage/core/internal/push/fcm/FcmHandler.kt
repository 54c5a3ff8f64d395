// Stands in for MoEngage's com.moengage.core.internal.push.fcm.FcmHandler (the FCM module's AAR):
// what the core asks of the FCM module.
package com.moengage.core.internal.push.fcm

import android.content.Context

interface FcmHandler {
    /** Asks FCM for a push token and hands it to the SDK. */
    fun registerForPushToken(context: Context)

    /** Starts the module once the app is in the foreground. */
    fun initialiseModule(context: Context)
}
